/*
 * Sends the feedback-handling list query as a JSON post. The caller's searchMap is copied in
 * first, so the paging and scope keys set after it replace any entries with the same names.
 */
package app.api

import android.text.TextUtils
import app.net.base.ApiBase
import io.reactivex.Observable as ApiCall
import com.brirafen.solar.ui.rescue.model.entity.FeedBackHandleRootEntity
import endpoint.ApiEndpoints
import java.util.TreeMap

class FeedbackHandleApi : ApiBase() {
	fun fetchFeedbackList(
		searchMap: TreeMap<String, Any>,
		keywords: String,
		handleStatus: String,
		pageNum: Int,
		scope: Int
	): ApiCall<FeedBackHandleRootEntity> {
		val paraMap = TreeMap<String, Any>()
		paraMap.putAll(searchMap)
		paraMap["pageSize"] = pageSize
		paraMap["pageNum"] = pageNum
		paraMap["scope"] = scope
		// An empty status or empty keywords leave the key out instead of sending a blank value.
		if (!TextUtils.isEmpty(handleStatus)) {
			paraMap["handleStatus"] = handleStatus
		}
		if (!TextUtils.isEmpty(keywords)) {
			paraMap["keywords"] = keywords
		}
		return apiCall.reqJsonPost(
			ApiEndpoints.paths.feedbackHandleListUrl(),
			paraMap, FeedBackHandleRootEntity::class.java
		)
	}
}
