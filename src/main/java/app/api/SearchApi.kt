/*
 * Posts tag and plant lookups as JSON, each asking for the first page of ten results. The three
 * tag searches build identical parameter maps and differ only in the endpoint path they post to.
 */
package app.api

import android.text.TextUtils
import app.net.base.ApiBase
import io.reactivex.Observable as ApiCall
import com.brirafen.solar.model.entity.PlantSearchRootEntity
import com.brirafen.solar.ui.rescue.model.entity.TagListBaseEntity
import endpoint.ApiEndpoints
import java.util.TreeMap

class SearchApi : ApiBase() {
	fun searchTags(keywords: String): ApiCall<TagListBaseEntity> {
		val paramMap = TreeMap<String, Any>()
		// Empty keywords leave out the key, so the search is sent with paging only.
		if (!TextUtils.isEmpty(keywords)) {
			paramMap["keywords"] = keywords
		}
		paramMap["pageNum"] = 1
		paramMap["pageSize"] = 10
		return apiCall.reqJsonPost(
			ApiEndpoints.paths.tagSearchUrl(),
			paramMap,
			TagListBaseEntity::class.java
		)
	}
	
	fun searchTagsPaged(keywords: String): ApiCall<TagListBaseEntity> {
		val paramMap = java.util.TreeMap<String, Any>()
		if (!TextUtils.isEmpty(keywords)) {
			paramMap["keywords"] = keywords
		}
		paramMap["pageNum"] = 1
		paramMap["pageSize"] = 10
		return apiCall.reqJsonPost(
			ApiEndpoints.paths.tagSearchPagedUrl(),
			paramMap, TagListBaseEntity::class.java
		)
	}
	
	fun searchPlants(s: String?): ApiCall<PlantSearchRootEntity> {
		val map = TreeMap<String, Any>()
		if (!TextUtils.isEmpty(s)) {
			// Null or empty input sends no plantName, only the paging keys.
			map["plantName"] = s!!
		}
		map["pageSize"] = 10
		map["pageNum"] = "1"
		return apiCall.reqJsonPost(
			ApiEndpoints.paths.plantSearchUrl(), map, PlantSearchRootEntity::class.java
		)
	}
	
	fun fetchPlantNames(): ApiCall<List<String>> {
		val map = TreeMap<String, Any>()
		map["pageNum"] = 1
		map["pageSize"] = 10
		// Passing String::class.java to reqJsonPostList asks for the response as a list of plain
		// name strings.
		return apiCall.reqJsonPostList(
			ApiEndpoints.paths.plantNameListUrl(), map, String::class.java
		)
	}
	
	fun searchTagsFiltered(keywords: String): ApiCall<TagListBaseEntity> {
		val paramMap = TreeMap<String, Any>()
		if (!TextUtils.isEmpty(keywords)) {
			paramMap["keywords"] = keywords
		}
		paramMap["pageNum"] = 1
		paramMap["pageSize"] = 10
		return apiCall.reqJsonPost(
			ApiEndpoints.paths.tagSearchFilteredUrl(), paramMap,
			TagListBaseEntity::class.java
		)
	}
}
