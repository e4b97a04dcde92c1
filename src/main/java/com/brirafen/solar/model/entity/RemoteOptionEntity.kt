package com.brirafen.solar.model.entity

/**
 * 远程模式选择可选数据实体
 */
class RemoteOptionEntity(var label: String?, var value: String?)
