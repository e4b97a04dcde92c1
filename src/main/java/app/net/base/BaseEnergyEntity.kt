/*
 * Helpers for chart entities. They turn x/y string series into indexed points, sum y values, and
 * read language-keyed Gson LinkedTreeMaps into text for the current app language, with English as
 * a fallback. mapGetKeyValue is the core lookup, and enumKeyToList calls it three times per map to
 * build each CommEnumListEntity.
 */
package app.net.base

import android.text.TextUtils
import com.android.module_core.common.IAppConstant
import com.android.module_core.common.MyPreference
import com.android.module_core.util.AppTools
import com.brirafen.solar.model.cache.CommEnumListEntity
import com.google.gson.internal.LinkedTreeMap as LangMap
import java.math.BigDecimal

/**
图表 封装
 */
abstract class BaseEnergyEntity {
	/**
	 * Makes one [index, value] point per position, up to the shorter series. For example, 2 x
	 * labels and 3 y values give points 0 and 1 only. x sets only the length, and an empty y value
	 * becomes a null point.
	 */
	open fun configureSeriesDataToArray(x: List<String>?, y: List<String>?): Array<Any> {
		var yCount = 0
		var xCount = 0
		if (x != null && x.isNotEmpty()) {
			xCount = x.size
		}
		if (y != null && y.isNotEmpty()) {
			yCount = y.size
		}
		val len = xCount.coerceAtMost(yCount)
		val dataArray= mutableListOf<Any>()
		for (index in 0 until len) {
			val yValue = y?.get(index)
			if (!TextUtils.isEmpty(yValue)) {
				val value1=AppTools.textToBigDecimal(yValue).toFloat()
				dataArray.add(arrayOf<Any>(index,value1))
			} else {
				dataArray.add(arrayOf(index,null))
			}
		}
		return dataArray.toTypedArray()
	}
	
	/**
	 * 参与计算的 y 轴 数据
	 */
	fun buildValueSum(y: List<String>?): BigDecimal {
		// Each entry is parsed and added. A null or empty list sums to zero.
		var sumValue = BigDecimal.ZERO
		y?.takeIf { it.isNotEmpty() }?.let {
			for (value in it) {
				sumValue=AppTools.textToBigDecimal(value).add(sumValue)
			}
		}
		return sumValue
	}
	
	/**
	枚举配置key 转 数组
	List<LangMap<枚举值>>
	 */
	fun enumKeyToList(keyList: List<Any?>?):List<CommEnumListEntity>{
		val list= mutableListOf<CommEnumListEntity>()
		keyList?.takeIf { it.isNotEmpty() }?.let {
			for(key in it){
				if(key!=null && key is LangMap<*, *>){
					// The keyless call takes the language-matching path, while enKey and value are
					// read as plain keys. Entries that are not Gson maps are skipped.
					val value=mapGetKeyValue(key,false)
					val keyEn=mapGetKeyValue(key,false,"enKey")
					val keyCurr=mapGetKeyValue(key,false,"value")
					list.add(CommEnumListEntity(value,keyEn,keyCurr))
				}
			}
		}
		return list
	}
	
	/**
	 * 根据key ，获取map中的值
	 */
	fun mapGetKeyValue(map: Any?, isSpared:Boolean=true, key:String?=null):String{
		if(map!=null&& map is LangMap<*, *>){
			try{
				if(map.isNotEmpty()){
					// With an explicit key, the value is returned as text, or "" when it is absent
					// or null. Without a key, the map is read as language to text.
					if(!TextUtils.isEmpty(key)){
						if(map.containsKey(key)){
							val value=map[key]
							if(value!=null){
								return AppTools.objToString(value)
							}
						}
					}else{
						if(isSpared){
							// Both sides pass through converterToSpell. An exact match with the
							// current language returns at once. A key containing that language is
							// remembered, and the last one wins. The English entry is kept as the
							// fallback for textNullValue.
							val langEnglishZn= AppTools.converterToSpell(MyPreference.Companion.getInstance().getLang())
							val langEnglish= AppTools.converterToSpell(IAppConstant.Companion.LANG_ENGLISH)
							val valueZn = StringBuilder()
							val valueEnglish = StringBuilder()
							for (entry in map!!.entries) {
								val keyEntry = AppTools.converterToSpell(entry!!.key as String)
								val valueEntry =AppTools.objToString(entry.value)
								if (langEnglishZn == keyEntry) {
									return valueEntry
								} else if (keyEntry.contains(langEnglishZn)) {
									valueZn.setLength(0)
									valueZn.append(valueEntry)
								} else if (langEnglish == keyEntry) {
									valueEnglish.setLength(0)
									valueEnglish.append(valueEntry)
								}
							}
							return AppTools.textNullValue(valueZn.toString(), valueEnglish.toString())
						}else{
							val langEnglish= IAppConstant.Companion.LANG_ENGLISH
							val langEnglishKey= AppTools.converterToSpell(langEnglish)
							val langChinese= IAppConstant.Companion.LANG_CHINESE
							val langChineseKey=AppTools.converterToSpell(langChinese)
							val langEnglishZn= AppTools.converterToSpell(MyPreference.Companion.getInstance().getLang())
							val valueZn = StringBuilder()
							val valueEnglish = StringBuilder()
							for (entry in map!!.entries) {
								var keyEntry = AppTools.converterToSpell(entry!!.key as String)
								// A converted key equal to "key" is treated as the Chinese entry.
								// Other keys have "key" removed before they are compared with the
								// language.
								if (keyEntry == "key") {
									keyEntry = langChineseKey
								} else {
									keyEntry = keyEntry.replace("key", "")
								}
								val valueEntry =AppTools.objToString(entry.value)
								if (langEnglishZn == keyEntry) {
									return valueEntry
								} else if (langEnglishZn.startsWith(keyEntry)) {
									return valueEntry
								} else if (langEnglishZn.contains(keyEntry)) {
									valueZn.setLength(0)
									valueZn.append(valueEntry)
								} else if (langEnglishKey == keyEntry) {
									valueEnglish.setLength(0)
									valueEnglish.append(valueEntry)
								}
							}
							return AppTools.textNullValue(valueZn.toString(), valueEnglish.toString())
						}
					}
				}
			}catch (e:Exception){}
		}
		return ""
	}
	
	/**
	 是否为空列表
	 */
	fun isNone(x:List<String>?):Boolean{
		// Returns false at the first non-null element. A null list, or one holding only nulls,
		// counts as none.
		if(x!=null){
			for (value in x){
				if(value!=null){
					return false
				}
			}
		}
		return true
	}
	
	/**
	 第一个值不小于第二个值时返回 true
	 */
	fun isPageEmpty(calor:String?,val2:String?):Boolean{
		val value1=AppTools.textToBigDecimal(calor)
		val value2=AppTools.textToBigDecimal(val2)
		return value1.compareTo(value2)>=0
	}
	
	/**
	 *
	 * LangMap<类型 , List<String>>
	中英文 字段翻译
	 */
	fun langKeyMapToList(keyMap:Any?):List<String>{
		val keyList= mutableListOf<String>()
		if(keyMap!=null&&keyMap is LangMap<*, *>){
			if(keyMap.isEmpty()) return keyList
			// The current language's list is used only when none of its entries is null or the
			// text "null", which is the case where hasNull stays true. Otherwise the English list
			// is returned, or an empty list if there is none.
			val key=MyPreference.getInstance().getLang()
			if(keyMap.containsKey(key)){
				val optionList= mutableListOf<String>()
				val optionMap= keyMap.get(key)
				var hasNull=true
				if(optionMap!=null&&optionMap is List<*>){
					for (option in optionMap){
						val value=AppTools.objToString(option)
						if(option==null|| "null"==value){
							hasNull=false
						}
						optionList.add(value)
					}
				}
				if(hasNull) return optionList
			}
			if (keyMap.containsKey(IAppConstant.Companion.LANG_ENGLISH)){
				val optionMap= keyMap.get(IAppConstant.Companion.LANG_ENGLISH)
				if(optionMap!=null&&optionMap is List<*>){
					for (option in optionMap){
						val value=AppTools.objToString(option)
						keyList.add(value)
					}
				}
			}
		}
		return keyList
	}
}
