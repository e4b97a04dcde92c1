package com.brirafen.solar.ui.rescue.model.entity

/**
 * A product search option; SourceVM only names it as the item type of optionLiveData.
 */
class ProductSearchOptionEntity
