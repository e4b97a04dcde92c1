/*
 * Backs the terminal-user screens. Each public method sends one request through UserApiService or
 * PlantApi2, ties it to the view model's lifecycle with bindLifecycle, and handles the reply in an
 * HttpObserver. Paged loads write to terminalListLiveData and report emptiness through
 * onRefreshComplete. Single-user actions write to userLiveData, selectedUserLiveData or
 * roleChangeLiveData. Save and transfer actions instead post on RxBus, keyed by the simple name of
 * a screen class, then show a success toast and call finish. A roleLabel equal to "B" picks one
 * endpoint; any other value, null included, picks the other.
 */
package com.brirafen.solar.vm

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.api3.PlantApi2
import app.api3.UserApiService
import app.plant.PlantCheckUserFragment
import com.android.module_core.base.BaseViewModel
import com.android.module_core.net.HttpObserver
import com.android.module_core.util.AppTools
import com.android.module_core.util.ToastUtil
import com.android.module_core.util.rx.RxBus
import com.brirafen.solar.R
import com.brirafen.solar.model.entity.TerminalUserListEntity
import com.brirafen.solar.model.entity.TerminalUserRootListEntity
import com.brirafen.solar.ui.all.activity.mine.CheckPlantListActivity
import com.brirafen.solar.ui.all.activity.mine.TerminalListActivity
import java.util.TreeMap

class TerminalListVM : BaseViewModel() {
    /**
     * Three paged loaders write to this list, so whichever reply arrives last wins. It is set to
     * null when the reply itself is null.
     */
    val terminalListLiveData by lazy { MutableLiveData<List<TerminalUserListEntity>?>() }
    /**
     * A Void? value can only be null, so observers react to the fact that it was set, not to what
     * it holds.
     */
    val roleChangeLiveData by lazy { MutableLiveData<Void?>() }
    /**
     * Set only from updateAuthority, and only when its reply is not null.
     */
    val userLiveData by lazy { MutableLiveData<TerminalUserListEntity?>() }

    //关联用户 成功回调
    val selectedUserLiveData by lazy { MutableLiveData<String?>() }

    /**
     * Used by disableUserBackUi for role "B". It only shows a toast and changes no LiveData.
     */
    class BindSuccessObserver : HttpObserver<Any?>() {
        override fun onSuccess(o: Any?) {
            ToastUtil.showShort(R.string.view_setting_success)
        }
    }

    /**
     * Used by disableUserBackUi for every role other than "B". It only shows a toast.
     */
    class UnbindSuccessObserver : HttpObserver<Any?>() {
        override fun onSuccess(o: Any?) {
            ToastUtil.showShort(R.string.view_setting_success)
        }
    }

    /**
     * Created lazily on first use, and kept as one instance per view model.
     */
    private val terminalRepository: UserApiService by lazy { UserApiService() }

    private val plantRepository: PlantApi2 by lazy { PlantApi2() }


    /**
     * On success the reply must be a TerminalUserListEntity or null for the cast to pass. A null
     * reply skips the LiveData update, but the toast still shows.
     */
    fun updateAuthority(plantId: String, userId: String, userAuthority: Int) {
        terminalRepository.getTerminalUserList(plantId, userId, userAuthority)
            .`as`(bindLifecycle())
            .subscribe(object : HttpObserver<Any?>() {
                fun handleUserList(userList: TerminalUserListEntity?) {
                    userList?.let {
                        userLiveData.value = it
                    }
                    ToastUtil.showShort(R.string.view_setting_success)
                }

                override fun onSuccess(entity: Any?) {
                    handleUserList(entity as TerminalUserListEntity?)
                }

            })

    }

    //  获取终端列表页(分页)
    fun loadTerminalList(searchMap: TreeMap<String, Any>, showDialog: Boolean, keywords: String, pageNum: Int) {
       // Paged query built from the search map, keywords and pageNum. showDialog is handed to the
       // observer's builder.
       terminalRepository.getTerminalUserPage(searchMap, keywords, pageNum)
            .`as`(bindLifecycle())
            .subscribe(object : HttpObserver<Any?>(HttpObserver.Builder().setShowDialog(showDialog)) {
                fun handleRootList(rootList: TerminalUserRootListEntity?) {
                    // A null reply passes null rather than a Boolean here, and the list LiveData
                    // is then set to null.
                    onRefreshComplete(rootList?.isEmpty())
                    terminalListLiveData.value = rootList?.dataList
                }

                override fun onSuccess(o1: Any?) {
                    handleRootList(o1 as TerminalUserRootListEntity?)
                }

                // Calls the no-argument form, so the end of a refresh is also signalled from this
                // hook, apart from handleRootList.
                override fun onReqComplete() {
                    onRefreshComplete()
                }

            })
    }
    /**
     * The success path publishes the userId it was given; the reply body is ignored.
     */
    fun bindUserToPlant(plantId: String, userId: String) {
        terminalRepository.getPlantUserList(plantId, userId)
            .`as`(bindLifecycle())
            .subscribe(object : HttpObserver<Any?>() {
                override fun onSuccess(o1: Any?) {
                    ToastUtil.showShort(R.string.view_setting_success)
                    selectedUserLiveData.value = userId
                }
            })
    }
    /**
     * Handles replies the same way as loadTerminalList but goes through PlantApi2 for one plant.
     * plantId and keywords may be null and are passed on unchanged.
     */
    fun loadPlantTerminalList(plantId: String?, keywords: String?, pageNum: Int, showDialog: Boolean) {
        plantRepository.queryTerminalUsers(plantId, keywords, pageNum)
            .`as`(bindLifecycle())
            .subscribe(object : HttpObserver<Any?>(HttpObserver.Builder().setShowDialog(showDialog)) {
                fun handleRootList(rootList: TerminalUserRootListEntity?) {
                    onRefreshComplete(rootList?.isEmpty())
                    terminalListLiveData.value = rootList?.dataList
                }

                override fun onSuccess(o1: Any?) {
                    handleRootList(o1 as TerminalUserRootListEntity?)
                }

                override fun onReqComplete() {
                    onRefreshComplete()
                }

            })
    }


    //对用户的电站进行转接 调这个接口
    fun transferPlantsToUser(plantIDList: List<String>?, userId: String) {
        // On success it toasts, posts code 1000 with an empty payload to the
        // CheckPlantListActivity key, then finishes. The post comes before finish, so subscribers
        // receive it before the page closes.
        plantRepository.queryUserPlants(plantIDList, userId)
            .`as`(bindLifecycle())
            .subscribe(object : HttpObserver<Any?>() {
                override fun onSuccess(o1: Any?) {
                    ToastUtil.showShort(R.string.view_setting_success)
                    RxBus.getInstance().post(CheckPlantListActivity::class.java.simpleName, 1000, "")
                    this@TerminalListVM.finish() //关闭当前页面
                }
            })
    }

    /**
     * Neither branch touches any LiveData, so this method does not refresh the list.
     */
    fun disableUserBackUi(roleLabel: String?, id: String?) {
        if ("B" == roleLabel) {
            terminalRepository.disableUser(id)
                .`as`(bindLifecycle())
                .subscribe(BindSuccessObserver())

        } else {
            terminalRepository.unbindUser(id)
                .`as`(bindLifecycle())
                .subscribe(UnbindSuccessObserver())
        }
    }
    /**
     * Both branches signal roleChangeLiveData on success, so one observer covers both delete and
     * activate.
     */
    fun activeUserBackUi(roleLabel: String?, id: String?) {
        if ("B" == roleLabel) {
            terminalRepository.deleteUser(id)
                .`as`(bindLifecycle())
                .subscribe(object : HttpObserver<Any?>() {
                    override fun onSuccess(o1: Any?) {
                        ToastUtil.showShort(R.string.view_setting_success)
                        roleChangeLiveData.value = null
                    }
                })
        } else
        {
            terminalRepository.activateUser(id)
                .`as`(bindLifecycle())
                .subscribe(object : HttpObserver<Any?>() {
                    override fun onSuccess(o: Any?) {
                        ToastUtil.showShort(R.string.view_setting_success)
                        roleChangeLiveData.value = null
                    }
                })
        }
    }


    /**
     * 保存终端用户：id 为空时新增，否则编辑
     */
    fun saveTerminalUser(roleLabel: String?, id: String?, countryId: String?, companyName: String?, phoneZone: String?, countryName: String?, realName: String?, phone: String?, email: String?, password: String?) {
        // TextUtils.isEmpty is true for both null and "", so either one means creating a new user.
        if (TextUtils.isEmpty(id)) {  //作为新增用户
            if ("B" == roleLabel) {
                // The observer is given phone and email because the reply is not used to build the
                // posted account.
                terminalRepository.addUser(countryId, companyName, phoneZone, countryName, realName, phone, email, password)
                    .`as`(bindLifecycle())
                    .subscribe(TerminalCreateObserver(phone, email, this@TerminalListVM))

            } else {
                // Unlike addUser, this call sends no companyName. The reply may be null, and that
                // case is handled below.
                terminalRepository.searchUsers(countryId, phoneZone, countryName, realName, phone, email, password)
                    .`as`(bindLifecycle())
                    .subscribe(object : HttpObserver<Any?>() {
                        fun handleUserEntity(userEntity: TerminalUserListEntity?) {
                            if (userEntity != null) {
                                // The account is built from phone, with email as the second
                                // argument to AppTools.textNullValue.
                                val account: String = AppTools.textNullValue(userEntity.phone, userEntity.email)
                                // The TerminalListActivity key receives two events in a row, the
                                // entity and then the account string, so its subscribers must
                                // handle both types.
                                RxBus.getInstance().post(PlantCheckUserFragment::class.java.simpleName ,account )
                                RxBus.getInstance().post(TerminalListActivity::class.java.simpleName ,userEntity )
                                RxBus.getInstance().post(TerminalListActivity::class.java.simpleName ,account )
                                ToastUtil.showShort(R.string.view_setting_success)
                                this@TerminalListVM.finish() //关闭当前页面
                            } else {
                                // A null reply still counts as success: empty strings go to both
                                // keys, then the toast shows and the page finishes.
                                RxBus.getInstance().post(PlantCheckUserFragment::class.java.simpleName ,"" )
                                RxBus.getInstance().post(TerminalListActivity::class.java.simpleName ,"" )
                                ToastUtil.showShort(R.string.view_setting_success)
                                this@TerminalListVM.finish() //关闭当前页面
                            }
                        }

                        override fun onSuccess(o1: Any?) {
                            handleUserEntity(o1 as TerminalUserListEntity?)
                        }
                    })
            }
        } else {   //编辑用户
            if ("B" == roleLabel) {  //修改
                // The edit for role "B" posts an empty string rather than an account to the
                // TerminalListActivity key.
                terminalRepository.updateUser(id, countryId, companyName, phoneZone, countryName, realName, phone, email)
                    .`as`(bindLifecycle())
                    .subscribe(object : HttpObserver<Any?>() {
                        override fun onSuccess(o1: Any?) {
                            RxBus.getInstance().post(TerminalListActivity::class.java.simpleName, "")
                            ToastUtil.showShort(R.string.view_setting_success)
                            this@TerminalListVM.finish() //关闭当前页面
                        }
                    })

            } else {    // 检查修改
                // Like searchUsers, this sends no companyName. The posted account comes from the
                // phone and email arguments, not from the reply.
                terminalRepository.editUser(id, countryId, phoneZone, countryName, realName, phone, email)
                    .`as`(bindLifecycle())
                    .subscribe(TerminalUserSaveObserver(phone, email, this@TerminalListVM))
            }
        }
    }

    /**
     * As a nested class it has no outer instance, so it takes the view model explicitly in order
     * to call finish.
     */
    class TerminalUserSaveObserver(private val phone: String?, private val email: String?, private val vm: TerminalListVM) : HttpObserver<Any?>() {
        override fun onSuccess(o1: Any?) {
            val account: String = AppTools.textNullValue(phone, email)
            RxBus.getInstance().post(TerminalListActivity::class.java.simpleName, account)
            ToastUtil.showShort(R.string.view_setting_success)
            vm.finish() //关闭当前页面
        }
    }

    /**
     * Differs from TerminalUserSaveObserver only in that it first posts an empty string to the
     * PlantCheckUserFragment key.
     */
    class TerminalCreateObserver(private val phone: String?, private val email: String?, private val vm: TerminalListVM) : HttpObserver<Any?>() {
        override fun onSuccess(o: Any?) {
            val account: String = AppTools.textNullValue(phone, email)
            RxBus.getInstance().post(PlantCheckUserFragment::class.java.simpleName, "")
            RxBus.getInstance().post(TerminalListActivity::class.java.simpleName, account)
            ToastUtil.showShort(R.string.view_setting_success)
            vm.finish() //关闭当前页面
        }
    }

    //获取关联用户页(分页)，角色默认为 "C"
    fun searchTerminalUsers(searchMap: TreeMap<String, Any>, showDialog: Boolean, keywords: String, roleLabel: String?, pageNum: Int) {
        // The resolved role is sent as the authority argument of getUserRootListByRole.
        val _authority: String = AppTools.textNullValue(roleLabel, "C")
        terminalRepository.getUserRootListByRole(searchMap, keywords, _authority, pageNum)
            .`as`(bindLifecycle())
            .subscribe(object : HttpObserver<Any?>(HttpObserver.Builder().setShowDialog(showDialog)) {
                fun handleRootList(rootList: TerminalUserRootListEntity?) {
                    onRefreshComplete(rootList?.isEmpty())
                    terminalListLiveData.value = rootList?.dataList
                }

                override fun onSuccess(o1: Any?) {
                    handleRootList(o1 as TerminalUserRootListEntity?)
                }
                override fun onReqComplete() {
                    onRefreshComplete()
                }
            })
    }
}
