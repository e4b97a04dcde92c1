/*
 * Builds request parameters for terminal-user and user-account endpoints, then passes them to the
 * inherited apiCall with a path from ApiEndpoints.ApiPaths and a reply class. Each call starts
 * from a new TreeMap, so calls share only the inherited pageSize and apiCall. Optional strings are
 * added only when TextUtils.isEmpty is false, so null and "" both leave the key out. Delete,
 * disable, activate and unbind use reqFormPost with a single id-like key; every other method uses
 * reqJsonPost. Where a password is accepted, only the result of RSAUtils.encrypt enters the map.
 */
package app.api3

import android.text.TextUtils
import app.net.base.ApiBase
import com.android.module_core.util.AppTools
import com.android.module_core.util.encrypt.RSAUtils
import com.brirafen.solar.model.entity.TerminalUserListEntity
import com.brirafen.solar.model.entity.TerminalUserRootListEntity
import io.reactivex.Observable as ApiCall
import endpoint.ApiEndpoints
import java.util.TreeMap

class UserApiService : ApiBase() {
    /**
     *  查询终端用户
     */
    fun getTerminalUserList(plantId: String, userId: String, userAuthority: Int): ApiCall<TerminalUserListEntity> {
        // userAuthority is an Int and is always sent, so with both ids empty the body is just
        // {"userAuthority": n}.
        val paras = TreeMap<String, Any>()
        if (!TextUtils.isEmpty(plantId)) {
            paras["plantId"] = plantId
        }
        if (!TextUtils.isEmpty(userId)) {
            paras.put("userId", userId)
        }
        paras["userAuthority"] = userAuthority
        // The reply parses as TerminalUserListEntity, the same type returned by
        // searchTerminalUsers and searchUsers.
        return apiCall.reqJsonPost(
            ApiEndpoints.ApiPaths.terminalUserListPath(),
            paras,
            TerminalUserListEntity::class.java
        )
    }

    fun getTerminalUserPage(
        searchMap: TreeMap<String, Any>,
        keywords: String,
        pageNum: Int
    ): ApiCall<TerminalUserRootListEntity> {
        // searchMap is copied first, so pageSize, keywords and pageNum written afterwards replace
        // any same-named entries from it.
        val paras = TreeMap<String, Any>()
        paras.putAll(searchMap)
        paras["pageSize"] = pageSize
        if (!TextUtils.isEmpty(keywords)) {
            paras["keywords"] = keywords
        }
        // pageNum is stored as a String here, while getUserRootList stores an Int. The two paged
        // user lists therefore send it with different JSON types.
        paras["pageNum"] = pageNum.toString()
        return apiCall.reqJsonPost(
            ApiEndpoints.ApiPaths.terminalUserPagePath(),
            paras,
            TerminalUserRootListEntity::class.java
        )
    }

    /**
     *  终端用户详情
     */
    fun getPlantUserList(plantId: String, userId: String): ApiCall<Any> {
        // Takes the same optional plantId/userId pair as getTerminalUserList but omits
        // userAuthority, and leaves the reply untyped as Any.
        val paras = TreeMap<String, Any>()
        if (!TextUtils.isEmpty(plantId)) {
            paras["plantId"] = plantId
        }
        if (!TextUtils.isEmpty(userId)) {
            paras.put("userId", userId)
        }
        return apiCall.reqJsonPost(
            ApiEndpoints.ApiPaths.plantUserListPath(),
            paras,
            Any::class.java
        )
    }

    /**
     * 搜索终端用户
     */
    fun searchTerminalUsers(keywords: String): ApiCall<TerminalUserListEntity> {
        // An empty keywords value sends an empty map.
        val paras = TreeMap<String, Any>()
        if (!TextUtils.isEmpty(keywords)) {
            paras["keywords"] = keywords
        }
        return apiCall.reqJsonPost(
            ApiEndpoints.ApiPaths.searchTerminalUsersPath(),
            paras,
            TerminalUserListEntity::class.java
        )
    }

    /**
     * 添加用户 Post接口，需要传JSON格式参数
     */
    fun addUser(
        countryId: String?,
        companyName: String?,
        phoneZone: String?,
        countryName: String?,
        realName: String?,
        phone: String?,
        email: String?,
        password: String?
    ): ApiCall<Any> {
        // Each field is added only when non-empty, so the body holds just the filled-in fields.
        // The order of the checks does not affect the body, because TreeMap sorts the keys.
        val paras = TreeMap<String, Any>()
        if (!TextUtils.isEmpty(countryId)) {
            paras["countryId"] = countryId!!
        }
        if (!TextUtils.isEmpty(realName)) {
            paras["realName"] = realName!!
        }
        if (!TextUtils.isEmpty(phoneZone)) {
            paras["phoneZone"] = phoneZone!!
        }
        if (!TextUtils.isEmpty(countryName)) {
            paras["countryName"] = countryName!!
        }
        if (!TextUtils.isEmpty(companyName)) {
            paras["companyName"] = companyName!!
        }
        if (!TextUtils.isEmpty(phone)) {
            paras["phone"] = phone!!
        }
        if (!TextUtils.isEmpty(email)) {
            paras["email"] = email!!
        }
        if (!TextUtils.isEmpty(password)) {
            // The password is stored only after RSAUtils.encrypt. The isEmpty check has already
            // excluded null and "", so encrypt is only ever reached with a non-empty string.
            paras["password"] = RSAUtils.encrypt(password)
        }
        return apiCall.reqJsonPost(
            ApiEndpoints.ApiPaths.addUserPath(),
            paras,
            Any::class.java
        )
    }

    /**
     *  删除用户
     */
    fun deleteUser(id: String?): ApiCall<Any> {
        // Deletion goes through reqFormPost rather than a JSON body. An empty id posts a form with
        // no fields.
        val paras = TreeMap<String, Any>()
        if (!TextUtils.isEmpty(id)) {
            paras["id"] = id!!
        }
        return apiCall.reqFormPost(
            ApiEndpoints.ApiPaths.deleteUserPath(),
            paras,
            Any::class.java
        )
    }

    /**
     * 修改用户 Post接口，需要传JSON格式参数
     */
    fun updateUser(
        id: String?,
        countryId: String?,
        companyName: String?,
        phoneZone: String?,
        countryName: String?,
        realName: String?,
        phone: String?,
        email: String?
    ): ApiCall<Any> {
        // Carries the same fields as addUser, minus password and plus id, and posts to
        // updateUserPath. editUser below differs only by leaving out companyName and posting to
        // editUserPath.
        val paras = TreeMap<String, Any>()
        if (!TextUtils.isEmpty(id)) {
            paras["id"] = id!!
        }
        if (!TextUtils.isEmpty(countryId)) {
            paras["countryId"] = countryId!!
        }
        if (!TextUtils.isEmpty(companyName)) {
            paras["companyName"] = companyName!!
        }
        if (!TextUtils.isEmpty(phoneZone)) {
            paras["phoneZone"] = phoneZone!!
        }
        if (!TextUtils.isEmpty(countryName)) {
            paras["countryName"] = countryName!!
        }
        if (!TextUtils.isEmpty(realName)) {
            paras["realName"] = realName!!
        }
        if (!TextUtils.isEmpty(phone)) {
            paras["phone"] = phone!!
        }
        if (!TextUtils.isEmpty(email)) {
            paras["email"] = email!!
        }
        return apiCall.reqJsonPost(
            ApiEndpoints.ApiPaths.updateUserPath(),
            paras,
            Any::class.java
        )
    }

    /**
     * 禁用用户
     */
    fun disableUser(userId: String?): ApiCall<Any> {
        // disableUser and unbindUser send the key userId, while deleteUser and activateUser send
        // id.
        val paras = TreeMap<String, Any>()
        if (!TextUtils.isEmpty(userId)) {
            paras["userId"] = userId!!
        }
        return apiCall.reqFormPost(
            ApiEndpoints.ApiPaths.disableUserPath(),
            paras,
            Any::class.java
        )
    }

    fun getUserRootList(
        keywords: String,
        pageNum: Int
    ): ApiCall<TerminalUserRootListEntity> {
        val paras = TreeMap<String, Any>()
        paras["pageSize"] = pageSize
        // keywords is written unconditionally through AppTools.textNull, so unlike the other list
        // methods this key is present even for empty input.
        paras["keywords"] = AppTools.textNull(keywords)
        paras["pageNum"] = pageNum
        return apiCall.reqJsonPost(
            ApiEndpoints.ApiPaths.userRootListPath(),
            paras,
            TerminalUserRootListEntity::class.java
        )
    }

    /**
     * 搜索用户 Post接口，需要传JSON格式参数
     */
    fun searchUsers(
        countryId: String?,
        phoneZone: String?,
        countryName: String?,
        realName: String?,
        phone: String?,
        email: String?,
        password: String?
    ): ApiCall<TerminalUserListEntity> {
        // Takes the addUser fields without companyName, encrypts the password the same way, and
        // parses the reply as TerminalUserListEntity.
        val paras = TreeMap<String, Any>()
        if (!TextUtils.isEmpty(countryId)) {
            paras["countryId"] = countryId!!
        }
        if (!TextUtils.isEmpty(phoneZone)) {
            paras["phoneZone"] = phoneZone!!
        }
        if (!TextUtils.isEmpty(countryName)) {
            paras["countryName"] = countryName!!
        }
        if (!TextUtils.isEmpty(realName)) {
            paras["realName"] = realName!!
        }
        if (!TextUtils.isEmpty(phone)) {
            paras["phone"] = phone!!
        }
        if (!TextUtils.isEmpty(email)) {
            paras["email"] = email!!
        }
        if (!TextUtils.isEmpty(password)) {
            paras["password"] = RSAUtils.encrypt(password)
        }
        return apiCall.reqJsonPost(
            ApiEndpoints.ApiPaths.searchUsersPath(),
            paras,
            TerminalUserListEntity::class.java
        )
    }

    /**
     * 激活用户
     */
    fun activateUser(id: String?): ApiCall<Any> {
        val paras = TreeMap<String, Any>()
        if (!TextUtils.isEmpty(id)) {
            paras["id"] = id!!
        }
        // Form post like deleteUser, sending only id; an empty id produces an empty form.
        return apiCall.reqFormPost(
            ApiEndpoints.ApiPaths.activateUserPath(),
            paras,
            Any::class.java
        )
    }

    /**
     * 编辑用户
     */
    fun editUser(
        id: String?,
        countryId: String?,
        phoneZone: String?,
        countryName: String?,
        realName: String?,
        phone: String?,
        email: String?
    ): ApiCall<Any> {
        val paras = TreeMap<String, Any>()
        if (!TextUtils.isEmpty(id)) {
            paras["id"] = id!!
        }
        if (!TextUtils.isEmpty(countryId)) {
            paras["countryId"] = countryId!!
        }
        if (!TextUtils.isEmpty(phoneZone)) {
            paras["phoneZone"] = phoneZone!!
        }
        if (!TextUtils.isEmpty(countryName)) {
            paras["countryName"] = countryName!!
        }
        if (!TextUtils.isEmpty(realName)) {
            paras["realName"] = realName!!
        }
        if (!TextUtils.isEmpty(phone)) {
            paras["phone"] = phone!!
        }
        if (!TextUtils.isEmpty(email)) {
            paras["email"] = email!!
        }
        return apiCall.reqJsonPost(
            ApiEndpoints.ApiPaths.editUserPath(),
            paras,
            Any::class.java
        )
    }

    fun getUserRootListByRole(
        searchMap: TreeMap<String, Any>,
        keywords: String,
        roleLabel: String,
        pageNum: Int
    ): ApiCall<TerminalUserRootListEntity> {
        // Posts to the same userRootListPath as getUserRootList, adding the caller's searchMap and
        // a role value.
        val paras = TreeMap<String, Any>()
        paras.putAll(searchMap)
        paras["pageSize"] = pageSize
        // roleLabel is written with no emptiness check, so "" is sent as an empty value rather
        // than left out. The key is spelled "roleLable".
        paras["roleLable"] = roleLabel
        if (!TextUtils.isEmpty(keywords)) {
            paras["keywords"] = keywords
        }
        // pageNum is sent as a String, as in getTerminalUserPage.
        paras["pageNum"] = pageNum.toString()
        return apiCall.reqJsonPost(
            ApiEndpoints.ApiPaths.userRootListPath(),
            paras,
            TerminalUserRootListEntity::class.java
        )
    }

    /**
     * 解除绑定
     */
    fun unbindUser(userId: String?): ApiCall<Any> {
        // Form post carrying userId, the same key that disableUser uses.
        val paras = TreeMap<String, Any>()
        if (!TextUtils.isEmpty(userId)) {
            paras["userId"] = userId!!
        }
        return apiCall.reqFormPost(
            ApiEndpoints.ApiPaths.unbindUserPath(),
            paras,
            Any::class.java
        )
    }
}
