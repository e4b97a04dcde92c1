/*
 * Keeps the request paths as functions, grouped by the API class that uses each, so a path changes
 * in one place. Most return a fixed string. A path ending in "%s" is a template the caller fills:
 * String.format(aiHomePath(), "7") gives "/api/ai/aiHome/7". A few functions delegate to another,
 * so two names share one path. The last two groups build full URLs from UserSession's download
 * base on each call instead of returning paths.
 */
package endpoint

import app.download.cache.UserSession

/**
 * The paths of the vendor's HTTP API, relative to the base URL of ApiBase (one holder for every API class).
 * Each path is "/api/<area of the API class>/<accessor name without Url/Path/Format>"; a "%s" is filled
 * in with String.format by the caller. stubs/server answers the same paths.
 */
object ApiEndpoints {

    /** The holder itself, for callers that write ApiEndpoints.paths.x() or ApiEndpoints.ApiPaths.x(). */
    val paths: ApiEndpoints get() = this
    /**
     * Returns the same object as paths, so ApiEndpoints.ApiPaths.loginUrl() and
     * ApiEndpoints.loginUrl() give the same string.
     */
    val ApiPaths: ApiEndpoints get() = this

    // AiApi
    fun aiHomeByParamsPath() = "/api/ai/aiHomeByParams"
    /**
     * Template with one %s: formatting it with "12" gives "/api/ai/aiHome/12", and used
     * unformatted it still holds the literal %s.
     */
    fun aiHomePath() = "/api/ai/aiHome/%s"
    fun aiIncomePath() = "/api/ai/aiIncome"
    fun aiPricePath() = "/api/ai/aiPrice"
    fun aiProfitChartPath() = "/api/ai/aiProfitChart"
    fun priceCompanyListPath() = "/api/ai/priceCompanyList"
    fun saveAiPricePath() = "/api/ai/saveAiPrice"

    // CommEnergyApi
    fun commEnergyPath() = "/api/energy/commEnergy"

    // DataMateApi
    fun dataMateCoordinatePath() = "/api/datamate/dataMateCoordinate"
    /**
     * This is not the same path as homeLayoutEnableUrl under HomeCardApi, which lives under
     * /api/home. The two names differ only in suffix, so choose by area.
     */
    fun homeLayoutEnablePath() = "/api/datamate/homeLayoutEnable"

    // DeviceCommApi
    fun deviceCheckResultPath() = "/api/device/deviceCheckResult"
    /**
     * Differs from deviceCommandPath in DeviceSettingApi only by the trailing s, and the two are
     * separate paths.
     */
    fun deviceCommandsPath() = "/api/device/deviceCommands"
    fun deviceResetPath() = "/api/device/deviceReset"

    // FeedbackHandleApi
    fun feedbackHandleListUrl() = "/api/feedback/feedbackHandleList"

    // ProductApi
    fun classifyVideoListUrl() = "/api/product/classifyVideoList"
    fun productClassListUrl() = "/api/product/productClassList"
    fun productItemUrl() = "/api/product/productItem"
    fun productMainUrl() = "/api/product/productMain"
    fun productSourceListUrl() = "/api/product/productSourceList"
    fun productVideoListUrl() = "/api/product/productVideoList"

    // SearchApi
    fun plantNameListUrl() = "/api/search/plantNameList"
    fun plantSearchUrl() = "/api/search/plantSearch"
    /**
     * tagSearch, tagSearchFiltered and tagSearchPaged are three separate paths, not one path with
     * options.
     */
    fun tagSearchFilteredUrl() = "/api/search/tagSearchFiltered"
    fun tagSearchPagedUrl() = "/api/search/tagSearchPaged"
    fun tagSearchUrl() = "/api/search/tagSearch"

    // TagLabelApi
    fun tagDetailUrl() = "/api/tag/tagDetail/%s"
    /**
     * This is /api/tag/tagLabelList. tagLabelListPath under TaskApiService is
     * /api/task/tagLabelList: the same last segment in a different area.
     */
    fun tagLabelListUrl() = "/api/tag/tagLabelList"
    fun tagLabelSearchUrl() = "/api/tag/tagLabelSearch"

    // AccountApi
    fun bindVerificationUrl() = "/api/user/bindVerification"
    fun dictionaryRootUrl() = "/api/user/dictionaryRoot"
    fun loginUrl() = "/api/user/login"
    fun logoutUrl() = "/api/user/logout"
    fun registerUrl() = "/api/user/register"
    fun resetPasswordUrl() = "/api/user/resetPassword"
    fun switchUserUrl() = "/api/user/switchUser"
    /**
     * Has no trailing id. userDetailPathFormat (/api/user/userDetail/%s) and userDetailFormat
     * (/api/app/userDetail/%s) are separate templates that each take one argument.
     */
    fun userDetailUrl() = "/api/user/userDetail"
    fun userInfoUrl() = "/api/user/userInfo"
    fun resourceMenuUrl() = "/api/user/resourceMenu"

    // ApiRepository
    fun appConfig() = "/api/app/appConfig"
    fun appHelp() = "/api/app/appHelp"
    fun banners() = "/api/app/banners"
    fun bindInstaller() = "/api/app/bindInstaller"
    fun changePassword() = "/api/app/changePassword"
    fun customerBase() = "/api/app/customerBase"
    /**
     * Delegates, so it always equals dataMateCoordinatePath(), and changing that function changes
     * both.
     */
    fun dataMateCoordinate() = dataMateCoordinatePath()
    fun displayClassify() = "/api/app/displayClassify"
    fun langList() = "/api/app/langList"
    fun locationChildren() = "/api/app/locationChildren"
    fun locationList() = "/api/app/locationList"
    /**
     * Same as loginUrl(), "/api/user/login", not an /api/app path like its neighbours.
     */
    fun login() = loginUrl()
    fun messageCount() = "/api/app/messageCount"
    fun noticeContent() = "/api/app/noticeContent"
    fun setTemperatureUnit() = "/api/app/setTemperatureUnit"
    fun stringList() = "/api/app/stringList"
    fun temperatureList() = "/api/app/temperatureList"
    fun testPaperState() = "/api/app/testPaperState"
    fun timeZones() = "/api/app/timeZones"
    /**
     * This is /api/app/updateUser. updateUserPath under UserApiService is /api/user/updateUser, a
     * separate path with the same last segment.
     */
    fun updateUser() = "/api/app/updateUser"
    fun uploadFile() = "/api/app/uploadFile"
    fun userDetailFormat() = "/api/app/userDetail/%s"
    fun userInstall() = "/api/app/userInstall"
    fun verifyEmail() = "/api/app/verifyEmail"
    fun verifyPhone() = "/api/app/verifyPhone"
    fun versionList() = "/api/app/versionList"
    fun windowOpen() = "/api/app/windowOpen"

    // CollectApi
    fun collectPagePath() = "/api/collect/collectPage"

    // DeviceApi
    fun aiSwitchPathFormat() = "/api/device/aiSwitch/%s"
    fun deviceIconListPath() = "/api/device/deviceIconList"
    fun deviceInfoPath() = "/api/device/deviceInfo"

    // DeviceConfigApi
    fun deviceConfigPath() = "/api/device/deviceConfig"

    // DeviceListApi
    fun bindDevicePath() = "/api/device/bindDevice"
    fun devicePagePath() = "/api/device/devicePage"
    /**
     * The SN searches live in two areas: deviceSnSearchPath is under /api/device, while
     * searchDeviceSnUrl and searchSnUrl are under /api/electricity.
     */
    fun deviceSnSearchPath() = "/api/device/deviceSnSearch"
    fun dictionaryPath() = "/api/device/dictionary"
    fun homeLayoutPath() = "/api/device/homeLayout"
    fun removeDevicePath() = "/api/device/removeDevice"
    fun updateAliasPath() = "/api/device/updateAlias"
    fun updateStatusPath() = "/api/device/updateStatus"
    fun warningListPath() = "/api/device/warningList"

    // DeviceSettingApi
    fun deviceCommandPath() = "/api/device/deviceCommand"
    fun deviceStatusPath() = "/api/device/deviceStatus"
    fun reportFrequencyPath() = "/api/device/reportFrequency"
    fun selfBuiltRegulationPath() = "/api/device/selfBuiltRegulation"
    fun timeZoneSyncPath() = "/api/device/timeZoneSync"

    // ElectricitySearchApi
    fun deviceSearchUrl() = "/api/electricity/deviceSearch"
    fun electricityListUrl() = "/api/electricity/electricityList"
    fun electricityPageUrl() = "/api/electricity/electricityPage"
    fun electricityQueryUrl() = "/api/electricity/electricityQuery"
    fun saleUserUrl() = "/api/electricity/saleUser"
    fun searchDeviceSnUrl() = "/api/electricity/searchDeviceSn"
    fun searchSnUrl() = "/api/electricity/searchSn"

    // HomeCardApi
    fun homeCardTypeUrl() = "/api/home/homeCardType"
    fun homeLayoutEnableUrl() = "/api/home/homeLayoutEnable"
    fun navCardHomeUrl() = "/api/home/navCardHome"

    // MessageApi
    fun dataMessagesUrl() = "/api/message/dataMessages"
    fun messageDetailUrl() = "/api/message/messageDetail"
    fun messageFlagUrl() = "/api/message/messageFlag"
    fun messageListUrl() = "/api/message/messageList"

    // PlantApi
    fun createPlantUrl() = "/api/plant/createPlant"
    fun plantDeviceListUrl() = "/api/plant/plantDeviceList"
    fun plantLocationsUrl() = "/api/plant/plantLocations"
    fun updatePlantUrl() = "/api/plant/updatePlant"

    // PlantApi2
    fun climateUrl() = "/api/plant/climate"
    fun deviceOperationUrl() = "/api/plant/deviceOperation"
    fun plantByDateUrl() = "/api/plant/plantByDate"
    fun plantByIdUrl() = "/api/plant/plantById"
    fun plantInfoDetailUrl() = "/api/plant/plantInfoDetail"
    fun plantInfoUrl() = "/api/plant/plantInfo"
    fun terminalUsersUrl() = "/api/plant/terminalUsers"
    fun userPlantsUrl() = "/api/plant/userPlants"

    // RepairApi
    fun childDropdownUrl() = "/api/repair/childDropdown"
    fun contactFormUrl() = "/api/repair/contactForm"
    fun fedNegativePreUrl() = "/api/repair/fedNegativePre"
    /**
     * This is /api/repair/feedHandleList, distinct from feedbackHandleListUrl under /api/feedback
     * despite the similar name.
     */
    fun feedHandleListUrl() = "/api/repair/feedHandleList"
    fun feedbackAssignUrl() = "/api/repair/feedbackAssign"
    fun feedbackEvaluateUrl() = "/api/repair/feedbackEvaluate"
    fun feedbackReviewUrl() = "/api/repair/feedbackReview"
    fun opinionSubmitUrl() = "/api/repair/opinionSubmit"
    fun plantPoUrl() = "/api/repair/plantPo"
    fun repairHandleUrl() = "/api/repair/repairHandle"
    fun repairHistoryUrl() = "/api/repair/repairHistory"
    fun repairMessageListUrl() = "/api/repair/repairMessageList"
    fun repairMessageUploadUrl() = "/api/repair/repairMessageUpload"
    /**
     * Submit, update and, in RepairApi2, save are three distinct order paths under /api/repair,
     * each with its own function.
     */
    fun repairOrderSubmitUrl() = "/api/repair/repairOrderSubmit"
    fun repairOrderUpdateUrl() = "/api/repair/repairOrderUpdate"
    fun saleUserKeywordUrl() = "/api/repair/saleUserKeyword"

    // RepairApi2
    fun filteredOperationListUrl() = "/api/repair/filteredOperationList"
    fun operationListUrl() = "/api/repair/operationList"
    /**
     * orderDetailUrl and orderInfoUrl each take one %s; the other RepairApi2 paths take none.
     */
    fun orderDetailUrl() = "/api/repair/orderDetail/%s"
    fun orderInfoUrl() = "/api/repair/orderInfo/%s"
    fun productSourcesUrl() = "/api/repair/productSources"
    fun repairOrderSaveUrl() = "/api/repair/repairOrderSave"
    fun repairRecordSaveUrl() = "/api/repair/repairRecordSave"
    fun repairRecordUpdateUrl() = "/api/repair/repairRecordUpdate"

    // TaskApiService
    fun addTaskPath() = "/api/task/addTask"
    fun addTemplateModePath() = "/api/task/addTemplateMode"
    fun commandRecordListPath() = "/api/task/commandRecordList"
    /**
     * The delete paths carry the target in the path through %s: formatting with "5" gives
     * "/api/task/deleteTask/5".
     */
    fun deleteTaskPath() = "/api/task/deleteTask/%s"
    fun deleteTemplatePath() = "/api/task/deleteTemplate/%s"
    fun deviceListPath() = "/api/task/deviceList"
    fun ecoTaskListPath() = "/api/task/ecoTaskList"
    fun ecoTaskRunRecordListPath() = "/api/task/ecoTaskRunRecordList"
    fun runDetailListPath() = "/api/task/runDetailList"
    fun runDetailsByTypePath() = "/api/task/runDetailsByType"
    /**
     * Under /api/task, not /api/tag, so it is not interchangeable with tagLabelListUrl.
     */
    fun tagLabelListPath() = "/api/task/tagLabelList"
    fun templateModeListPath() = "/api/task/templateModeList"
    fun templateTaskListPath() = "/api/task/templateTaskList"
    fun updateTaskPath() = "/api/task/updateTask"
    fun updateTemplateModePath() = "/api/task/updateTemplateMode"

    // UpperApi
    fun remotePackagesUrl() = "/api/upgrade/remotePackages"
    fun remoteUpperUrl() = "/api/upgrade/remoteUpper"
    fun upgradeListUrl() = "/api/upgrade/upgradeList"
    fun upperItemUrl() = "/api/upgrade/upperItem"

    // UserApi
    fun assignUserPackagePath() = "/api/user/assignUserPackage"
    fun assignUsersPackagePath() = "/api/user/assignUsersPackage"
    fun bleManagerPagePath() = "/api/user/bleManagerPage"
    fun packagePagePath() = "/api/user/packagePage"
    fun packageUserListPath() = "/api/user/packageUserList"
    fun queryUserPath() = "/api/user/queryUser"
    fun saveUserPath() = "/api/user/saveUser"
    fun terminalUserListPath() = "/api/user/terminalUserList"
    /**
     * Same area and segment as userDetailUrl, plus one %s segment that the caller formats in.
     */
    fun userDetailPathFormat() = "/api/user/userDetail/%s"

    // UserApiService
    fun activateUserPath() = "/api/user/activateUser"
    fun addUserPath() = "/api/user/addUser"
    fun deleteUserPath() = "/api/user/deleteUser"
    fun disableUserPath() = "/api/user/disableUser"
    fun editUserPath() = "/api/user/editUser"
    fun plantUserListPath() = "/api/user/plantUserList"
    fun searchTerminalUsersPath() = "/api/user/searchTerminalUsers"
    fun searchUsersPath() = "/api/user/searchUsers"
    fun terminalUserPagePath() = "/api/user/terminalUserPage"
    fun unbindUserPath() = "/api/user/unbindUser"
    /**
     * Differs from updateUser() in ApiRepository, which uses /api/app; pick the one matching the
     * calling API class.
     */
    fun updateUserPath() = "/api/user/updateUser"
    fun userRootListPath() = "/api/user/userRootList"

    // VerificationApi
    fun blockPuzzleUrl() = "/api/verify/blockPuzzle"
    fun checkBlockPuzzleUrl() = "/api/verify/checkBlockPuzzle"
    fun checkVerificationCodeUrl() = "/api/verify/checkVerificationCode"
    fun emailCodeUrl() = "/api/verify/emailCode"
    fun phoneCodeUrl() = "/api/verify/phoneCode"
    fun sendCodeUrl() = "/api/verify/sendCode"
    fun verifyCodeUrl() = "/api/verify/verifyCode"

    // ApiService (app.api3): device configuration packages
    fun productPackageUrl() = "/api/package/productPackage"
    fun rootFileListUrl() = "/api/package/rootFileList"
    fun deviceRootTimeUrl() = "/api/package/deviceRootTime"
    fun faultFilesUrl() = "/api/package/faultFiles"

    // UserSession: the localized download page (a path on the download host) and the localized documents (full URLs)
    fun downloadPathFormat() = "/download/%s"
    /**
     * A full URL, because UserSession.getDownloadBaseUrl() is read on every call and not stored
     * here. A changed base therefore shows on the next call. The six document functions differ
     * only in file name.
     */
    fun defaultTextEnglish() = UserSession.getDownloadBaseUrl() + "/download/defaultText_en.pdf"
    fun defaultTextChinese() = UserSession.getDownloadBaseUrl() + "/download/defaultText_zh.pdf"
    fun defaultTextGerman() = UserSession.getDownloadBaseUrl() + "/download/defaultText_de.pdf"
    fun altTextEnglish() = UserSession.getDownloadBaseUrl() + "/download/altText_en.pdf"
    fun altTextChinese() = UserSession.getDownloadBaseUrl() + "/download/altText_zh.pdf"
    fun altTextGerman() = UserSession.getDownloadBaseUrl() + "/download/altText_de.pdf"

    // About / main screen: where the app itself is downloaded (full URLs)
    fun getDefaultDownloadUrl() = UserSession.getDownloadBaseUrl()
    fun appDownloadUrl() = UserSession.getLocalizedDownloadUrl()
}
