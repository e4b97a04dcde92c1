package com.brirafen.solar.ui.rescue.model.entity

/**
 * A saved product search; SourceVM only names it as the item type of historyLiveData.
 */
class ProductSearchHistoryEntity
