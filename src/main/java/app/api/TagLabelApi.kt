/*
 * Fetches the tag label list, the detail of one tag, and a name search over tag labels.
 */
package app.api

import android.text.TextUtils
import app.net.base.ApiBase
import io.reactivex.Observable as ApiCall
import com.brirafen.solar.ui.rescue.model.entity.TagLabelListEntity
import endpoint.ApiEndpoints
import java.util.TreeMap

class TagLabelApi : ApiBase() {
	fun fetchTagLabels(): ApiCall<List<TagLabelListEntity>> {
		val paramMap = TreeMap<String, Any>()
		paramMap["pageNum"] = 1
		// The label list is one page of up to 100 entries.
		paramMap["pageSize"] = 100
		return apiCall.reqJsonPostList(
			ApiEndpoints.paths.tagLabelListUrl(), paramMap,
			TagLabelListEntity::class.java
		)
	}
	
	fun fetchTagDetail(tagId: String): ApiCall<Any> {
		val paramMap = TreeMap<String, String>()
		// The tag id is put into the detail URL with String.format. The parameter map stays empty,
		// and the result is typed as Any.
		return apiCall.reqGet(
			String.format(ApiEndpoints.paths.tagDetailUrl(), tagId),
			paramMap, Any::class.java
		)
	}
	
	fun searchTagLabels(s: String?): ApiCall<TagLabelListEntity> {
		val paramMap = TreeMap<String, Any>()
		if (!TextUtils.isEmpty(s)) {
			paramMap["tagName"] = s!!
		}
		return apiCall.reqJsonPost(
			ApiEndpoints.paths.tagLabelSearchUrl(), paramMap,
			TagLabelListEntity::class.java
		)
	}
}
