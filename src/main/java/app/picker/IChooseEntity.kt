/*
 * Lets one picker list show, letter-index and return items of any type.
 */
package app.picker

/**
 * 选择列表项：显示文字、取值、索引字母，以及选中后是否还有下一级可选。
 */
interface IChooseEntity {
    fun chooseLabel(): String
    fun chooseValue(): String
    fun chooseLetterValue(): String
    fun canResultNext(): Boolean
}
