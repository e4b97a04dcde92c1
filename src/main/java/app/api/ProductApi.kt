/*
 * Builds request parameters for product, product-class, video, item and source lookups and posts
 * each one as JSON through the inherited apiCall, returning an RxJava Observable of the response
 * entity. Each method fills a fresh TreeMap, so keys go out in sorted order. Optional strings are
 * added only when TextUtils.isEmpty is false, so null and "" both drop the key.
 */
package app.api

import android.text.TextUtils
import app.net.base.ApiBase
import io.reactivex.Observable as ApiCall
import com.brirafen.solar.model.entity.ProductClassRootEntity
import com.brirafen.solar.model.entity.VideoListRootEntity
import com.brirafen.solar.ui.rescue.model.entity.ProductItemEntity
import com.brirafen.solar.ui.rescue.model.entity.ProductMainEntity
import com.brirafen.solar.ui.rescue.model.entity.ProductSourceRootEntity
import endpoint.ApiEndpoints
import org.json.JSONArray
import java.util.TreeMap

class ProductApi : ApiBase() {
	fun searchProducts(classId: String?, deviceType: String?, deviceSn: String?, dataType: Int): ApiCall<ProductMainEntity> {
		val paramMap = TreeMap<String, Any>()
		if (!TextUtils.isEmpty(classId)) {
			// The !! is reached only after isEmpty has ruled out null.
			paramMap["classId"] = classId!!
		}
		if (!TextUtils.isEmpty(deviceType)) {
			paramMap["deviceType"] = deviceType!!
		}
		if (!TextUtils.isEmpty(deviceSn)) {
			paramMap["deviceSn"] = deviceSn!!
		}
		paramMap["dataType"] = dataType
		return apiCall.reqJsonPost(
			ApiEndpoints.paths.productMainUrl(), paramMap,
			ProductMainEntity::class.java
		)
	}
	
	fun fetchProductClasses(primaryId: String): ApiCall<List<ProductClassRootEntity>> {
		val paramMap = TreeMap<String, Any>()
		// typeArray goes out as a JSON array holding the single value 0, next to useType 0.
		val typeArray = JSONArray()
		typeArray.put(0)
		paramMap["useType"] = 0
		paramMap["typeArray"] = typeArray
		if (!TextUtils.isEmpty(primaryId)) {
			paramMap["primaryId"] = primaryId
		}
		// reqJsonPostList is used because the response is a list of class entities rather than one
		// root object.
		return apiCall.reqJsonPostList(
			ApiEndpoints.paths.productClassListUrl(), paramMap,
			ProductClassRootEntity::class.java
		)
	}
	
	fun searchVideos(classId: String, deviceType: String?, deviceSn: String?, pageNum: Int): ApiCall<VideoListRootEntity> {
		val paramMap = TreeMap<String, Any>()
		if (!TextUtils.isEmpty(classId)) {
			paramMap["classId"] = classId
		}
		if (!TextUtils.isEmpty(deviceType)) {
			paramMap["deviceType"] = deviceType!!
		}
		if (!TextUtils.isEmpty(deviceSn)) {
			paramMap["deviceSn"] = deviceSn!!
		}
		// dataType is fixed at 3 here, while searchProducts lets the caller choose it.
		paramMap["dataType"] = 3
		paramMap["pageNum"] = pageNum
		paramMap["pageSize"] = pageSize
		return apiCall.reqJsonPost(
			ApiEndpoints.paths.productVideoListUrl(), paramMap,
			VideoListRootEntity::class.java
		)
	}
	
	fun fetchProductItem(id: String?, optionId: String?, optionChildId: String?): ApiCall<ProductItemEntity> {
		val paramMap = TreeMap<String, Any>()
		if (!TextUtils.isEmpty(id)) {
			paramMap["id"] = id!!
		}
		if (!TextUtils.isEmpty(optionChildId)) {
			paramMap["optionChildId"] = optionChildId!!
		}
		if (!TextUtils.isEmpty(optionId)) {
			paramMap["optionId"] = optionId!!
		}
		return apiCall.reqJsonPost(
			ApiEndpoints.paths.productItemUrl(), paramMap,
			ProductItemEntity::class.java
		)
	}
	
	fun fetchProductSources(parentId: String): ApiCall<ProductSourceRootEntity> {
		val paramMap = TreeMap<String, Any>()
		// An empty parentId falls back to "0" instead of being left out, so this key is always
		// present.
		if (TextUtils.isEmpty(parentId)) {
			paramMap["parentId"] = "0"
		} else {
			paramMap["parentId"] = parentId
		}
		paramMap["type"] = 0
		paramMap["pageNum"] = 1
		// Sources come back as one fixed page of up to 100 instead of using the shared pageSize of
		// 20.
		paramMap["pageSize"] = 100
		return apiCall.reqJsonPost(
			ApiEndpoints.paths.productSourceListUrl(), paramMap,
			ProductSourceRootEntity::class.java
		)
	}
	
	fun searchProductsByClassify(keywords: String, classifyId: String, searchMap: TreeMap<String, Any>, pageNum: Int): ApiCall<VideoListRootEntity> {
		val paramMap = TreeMap<String, Any>()
		// searchMap goes in first, so keywords, classifyId, enableStatus and the paging keys
		// replace any caller entries with the same names.
		paramMap.putAll(searchMap)
		if (!TextUtils.isEmpty(keywords)) {
			paramMap["keywords"] = keywords
		}
		paramMap["classifyId"] = classifyId
		paramMap["enableStatus"] = 1
		paramMap["pageNum"] = pageNum
		paramMap["pageSize"] = pageSize
		return apiCall.reqJsonPost(
			ApiEndpoints.paths.classifyVideoListUrl(), paramMap,
			VideoListRootEntity::class.java
		)
	}
}
