/*
 * Builds and posts a JSON request for one page of collect entries, merging caller filters with
 * fixed paging fields.
 */
package app.api3

import android.text.TextUtils
import io.reactivex.Observable as ApiCall
import endpoint.ApiEndpoints as ApiPaths
import app.net.base.ApiBase
import com.brirafen.solar.model.entity.CollectRootListEntity
import java.util.TreeMap

class CollectApi : ApiBase() {

  /**
   * 分页查询（每页固定10条）
   */
  fun listCollects(search: TreeMap<String?, Any?>, keywords: String, pageNum: Int): ApiCall<CollectRootListEntity> {
    val data: MutableMap<String?, Any?> = TreeMap<String?, Any?>()
    // Caller filters go in first, so the paging keys written after them replace any same-named
    // filter; a pageNum of 3 is sent as the string "3".
    data.putAll(search)
    data["pageSize"] = 10
    data["pageNum"] = pageNum.toString()
    if (!TextUtils.isEmpty(keywords)) data["keywords"] = keywords
    return apiCall.reqJsonPost(ApiPaths.collectPagePath(), data, CollectRootListEntity::class.java)
  }
}
