/*
 * Keeps a stack of device serial numbers whose top is the current device, plus per-serial maps of
 * device entity, type code, sub type code, package detail and parsed parameter enum map.
 * cacheDevice pushes a serial, fills those maps and then calls loadEnumCache, which reads the top
 * serial, so the push and the type code writes must come before it. popDevice removes the top and,
 * when asked, drops that serial's entries. The current-device getters all resolve the serial
 * through getCurrentDeviceSn and return empty or null when the stack is empty. Separate request
 * methods fetch remote package, root file, time and fault data and hand each response to that
 * entity's own download method.
 */
package app.parameter

import android.text.TextUtils
import com.android.module_core.net.HttpObserver
import com.android.module_core.util.AppTools
import com.android.module_core.util.FileUtils
import com.android.module_core.util.LogUtil
import com.brirafen.solar.model.entity.DeviceBaseEntity
import com.brirafen.solar.model.entity.ProductDeviceRootPackageEntity
import com.brirafen.solar.model.entity.ProductDevicePackageEntity
import com.brirafen.solar.model.entity.ProductPackageDetail
import com.brirafen.solar.model.entity.parameter.EnumProductListEntity
import com.brirafen.solar.model.entity.parameter.HelpProductEntity
import com.brirafen.solar.model.entity.parameter.ProductEnumListEntity
import com.google.gson.Gson
import app.api3.ApiService
import app.cache.EnergyConditionCache
import app.permission.ProductPackageCache
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import java.io.File
import java.util.Stack

/**
 * Being an object, it holds one process-wide stack and one set of maps that every caller shares.
 */
object DevicePackageCache {

    /**
     * The ApiService is created on the first getApi call and reused for every request after that.
     */
    private val api = lazy {
        ApiService()
    }

    /**
     * deviceList -> deviceSn Stack
     */
    private val deviceSnStack = Stack<String>()

    /**
     * key -> deviceSn
     * value -> DeviceBaseEntity
     */
    private val deviceEntities = HashMap<String, DeviceBaseEntity>()

    /**
     * key -> deviceSn
     * value -> ProductPackageDetail
     */
    private val packageDetails = HashMap<String, ProductPackageDetail>()

    /**
     * key -> deviceSn
     * value -> Map<String key = fieldName, ProductEnumListEntity>
     */
    private val enumMaps = HashMap<String, Map<String, ProductEnumListEntity>>()

    /**
     * key -> deviceSn
     * value -> typeCode
     */
    private val typeCodes = HashMap<String, String>()

    /**
     * Keyed by serial like typeCodes. cacheDevice writes it only when it gets a non-empty sub type
     * code, and getSubTypeCode and the difference lookup in loadEnumCache read it.
     */
    private val subTypeCodes = HashMap<String, String>()

    /**
     * Defaults to true. Within this object only setEnabled writes it and only isEnabled reads it.
     */
    private var isEnable: Boolean = true
        get() {
            return field
        }
        set(value) {
            field = value
        }

    fun setEnabled(enable: Boolean) {
        this.isEnable = enable
    }

    fun getApi(): ApiService {
        return api.value
    }

    fun isEnabled(): Boolean {
        return isEnable
    }

    /**
     * Merges the enum maps of every device except deviceSn
     * return Map<String key = fieldName, ProductEnumListEntity>
     */
    fun getEnumMapsExcluding(deviceSn: String?): Map<String, ProductEnumListEntity> {
        // A fresh map is built, so callers can change the result without touching the cached
        // per-device maps.
        val map = HashMap<String, ProductEnumListEntity>()
        if (enumMaps.isNotEmpty()) {
            for ((key, value) in enumMaps.entries) {
                // An empty or null deviceSn excludes nothing. For example, with maps cached for
                // serials A and B and deviceSn "A", only B's entries are copied.
                if (TextUtils.isEmpty(deviceSn) || key != deviceSn) {
                    // When two devices share a fieldName, the one visited later wins, and HashMap
                    // iteration order decides which that is.
                    map.putAll(value)
                }
            }
        }
        return map
    }

    /**
     * Returns the current device's cached map itself, not a copy. It returns a new empty map when
     * the stack is empty or when no package detail was found for the device, because loadEnumCache
     * then stores nothing for it.
     */
    fun getEnumMap(): Map<String, ProductEnumListEntity> {
        val deviceSn = getCurrentDeviceSn()
        if (!TextUtils.isEmpty(deviceSn)) {
            if (enumMaps.containsKey(deviceSn)) {
                return enumMaps[deviceSn]!!
            }
        }
        return HashMap()
    }

    /**
     * Package detail of the current device
     */
    fun getCurrentPackageDetail(): ProductPackageDetail? {
        val deviceSn = getCurrentDeviceSn()
        if (!TextUtils.isEmpty(deviceSn)) {
            if (packageDetails.containsKey(deviceSn)) {
                return packageDetails[deviceSn]
            }
        }
        return null
    }

    /**
     * The default argument is evaluated at each call, so a call without arguments behaves like
     * getCurrentPackageDetail. An empty serial returns null.
     */
    fun getPackageDetail(deviceSn: String = getCurrentDeviceSn()): ProductPackageDetail? {
        if (!TextUtils.isEmpty(deviceSn)) {
            if (packageDetails.containsKey(deviceSn)) {
                return packageDetails[deviceSn]
            }
        }
        return null
    }

    /**
     * One Gson instance is built on first use and shared by every enum parse in loadEnumCache.
     */
    private val gson = lazy {
        Gson()
    }

    fun getGson(): Gson {
        return gson.value
    }

    /**
     * Both guards make this a no-op for a null or empty serial or a null entity, so an existing
     * entry is never cleared through here.
     */
    fun putDeviceEntity(deviceSn: String?, info: DeviceBaseEntity?) {
        if (TextUtils.isEmpty(deviceSn)) {
            return
        }
        if (null != info) {
            deviceEntities[deviceSn!!] = info
        }
    }

    fun getCurrentDevice(): DeviceBaseEntity? {
        val deviceSn = getCurrentDeviceSn()
        // Returns null when the stack is empty, when the serial has no cached entity, or when
        // cacheDevice was given a null entity.
        if (deviceEntities.isNotEmpty() && !TextUtils.isEmpty(deviceSn)) {
            if (deviceEntities.containsKey(deviceSn)) {
                return deviceEntities[deviceSn]
            }
        }
        return null
    }

    /**
     * Same lookup as getCurrentDevice but for any serial, including one that popDevice(false) has
     * already taken off the stack.
     */
    fun getDevice(deviceSn: String): DeviceBaseEntity? {
        if (deviceEntities.isNotEmpty() && !TextUtils.isEmpty(deviceSn)) {
            if (deviceEntities.containsKey(deviceSn)) {
                return deviceEntities[deviceSn]
            }
        }
        return null
    }

    /**
     * Current device sn: top of the stack, or empty when the stack is empty
     */
    fun getCurrentDeviceSn(): String {
        if (deviceSnStack.size > 0) {
            //-> peek device sn
            return deviceSnStack.peek()
        }
        return ""
    }

    /**
     * Sub type code of the current device
     */
    fun getSubTypeCode(): String {
        // Returns an empty string when the stack is empty or when cacheDevice got no sub type code
        // for the current serial.
        val deviceSn = getCurrentDeviceSn()
        if (!TextUtils.isEmpty(deviceSn)) {
            if (subTypeCodes.containsKey(deviceSn)) {
                return AppTools.textNull(subTypeCodes[deviceSn])
            }
        }
        return ""
    }

    fun getCurrentTitle(): String {
        val deviceSn = getCurrentDeviceSn()
        val entity = getCurrentDevice()
        // Falls back to the serial when no entity is cached or its title value is null. It falls
        // back to an empty string when the stack is empty.
        return entity?.titleValue() ?: deviceSn
    }

    /**
     * Type code of the current device
     */
    fun getTypeCode(): String {
        // Returns empty when the stack is empty or no non-empty type code was cached for the
        // current serial. loadEnumCache uses this value to pick the difference section.
        val deviceSn = getCurrentDeviceSn()
        if (!TextUtils.isEmpty(deviceSn)) {
            if (typeCodes.containsKey(deviceSn)) {
                return AppTools.textNull(typeCodes[deviceSn])
            }
        }
        return ""
    }



    /**
     * Pushes deviceSn onto the stack, caches its entity, type codes and
     * package detail, then loads its enum lists
     */
    fun cacheDevice(
        deviceSn: String,
        deviceEntity: DeviceBaseEntity?,
        typeCode: String?,
        subTypeCode: String?,
    ) {
        // The serial is pushed before loadEnumCache runs, because that method takes the serial
        // from the top of the stack rather than from this parameter.
        deviceSnStack.add(AppTools.textNull(deviceSn))
        putDeviceEntity(deviceSn, deviceEntity)
        // Empty codes are not stored, so a code cached earlier for the same serial is kept rather
        // than cleared.
        if (!TextUtils.isEmpty(typeCode)) {
            typeCodes[deviceSn] = AppTools.textNull(typeCode)
        }
        if (!TextUtils.isEmpty(subTypeCode)) {
            subTypeCodes[deviceSn] = AppTools.textNull(subTypeCode)
        }
        // When the lookup with these codes returns null, any detail cached earlier for this serial
        // stays. If there is none, loadEnumCache returns without building a map.
        val packageDetail = ProductPackageCache.getInstance().findPackageDetail(deviceSn, typeCode, subTypeCode)
        if (null != packageDetail) {
            packageDetails[deviceSn] = packageDetail
        }
        // This must run after the type and sub type codes are stored, because loadEnumCache picks
        // the difference section through getTypeCode and getSubTypeCode.
        loadEnumCache()
    }




    /**
     * Does nothing on an empty stack. With clear false, the popped serial's data stays reachable
     * through getDevice and getPackageDetail. With clear true, every per-serial map drops that
     * serial, even if the same serial is still lower in the stack.
     */
    fun popDevice(clear: Boolean) {
        if (!deviceSnStack.isEmpty()) {
            // After the pop, the next serial down becomes current, and the getters switch to its
            // already cached data without reloading anything.
            val deviceSn = deviceSnStack.pop()
            if (clear) {
                if (enumMaps.containsKey(deviceSn)) {
                    enumMaps.remove(deviceSn)
                }

                if (typeCodes.containsKey(deviceSn)) {
                    typeCodes.remove(deviceSn)
                }

                if (subTypeCodes.containsKey(deviceSn)) {
                    subTypeCodes.remove(deviceSn)
                }

                if (deviceEntities.containsKey(deviceSn)) {
                    deviceEntities.remove(deviceSn)
                }

                if (packageDetails.containsKey(deviceSn)) {
                    packageDetails.remove(deviceSn)
                }
            }
        }
    }


    /**
     * Refresh All
     */
    fun refreshAll() {
        //-> Product Package
        requestProductPackage()

        //-> energy condition
        EnergyConditionCache.getInstance().loadEnergyConditions()

        //-> root file
        requestRootFileList()

        //-> device root time
        requestDeviceRootTime()

        //-> fault file
        requestFaultFiles()
    }

    /**
     * Request Product Package
     */
    fun requestProductPackage() {
        // This is called before subscribing, so ProductPackageCache is loaded whether or not the
        // request succeeds.
        ProductPackageCache.getInstance().loadCache()

        // The observer is built with setShowDialog(false) and setShowError(false), and only
        // onSuccess is overridden, so nothing here handles a failed request.
        val observable = getApi().productPackage()
        observable.subscribe(
            object : HttpObserver<ProductDevicePackageEntity>(HttpObserver.Builder().setShowDialog(false).setShowError(false)) {
                // A null entity is ignored. Nothing in this object is updated from the response;
                // the entity handles its own download.
                override fun onSuccess(entity: ProductDevicePackageEntity?) {
                    //-> down file handle
                    entity?.downProductPackageFile()
                }
            }
        )
    }


    /**
     * Request root file list
     */
    fun requestRootFileList() {
        // Uses the same observer setup as requestProductPackage; the response entity downloads its
        // own file list.
        val observable = getApi().rootFileList()
        observable.subscribe(
            object : HttpObserver<ProductDeviceRootPackageEntity>(HttpObserver.Builder().setShowDialog(false).setShowError(false)) {
                override fun onSuccess(entity: ProductDeviceRootPackageEntity?) {
                    //-> down file list
                    entity?.downFileList()
                }
            }
        )
    }

    /**
     * http device date time
     */
    fun requestDeviceRootTime() {
        // Shares its response type with the root file list request but calls downDateTime on the
        // result instead.
        val observable = getApi().deviceRootTime()
        observable.subscribe(
            object : HttpObserver<ProductDeviceRootPackageEntity>(HttpObserver.Builder().setShowDialog(false).setShowError(false)) {
                override fun onSuccess(entity: ProductDeviceRootPackageEntity?) {
                    //-> down date time
                    entity?.downDateTime()
                }
            }
        )
    }


    /**
     * Same observer pattern again. The response shares its type with the product package request,
     * and downFaultFile is called on it.
     */
    fun requestFaultFiles() {
        val observable = getApi().faultFiles()
        observable.subscribe(
            object : HttpObserver<ProductDevicePackageEntity>(HttpObserver.Builder().setShowDialog(false).setShowError(false)) {
                override fun onSuccess(entity: ProductDevicePackageEntity?) {
                    //-> down fault
                    entity?.downFaultFile()
                }
            }
        )
    }

    /**
     *  load enum list
     */
    fun loadEnumCache() {
        // Builds one fieldName-to-entity map for the current serial from up to three sources,
        // applied in order: the standard package, the common section of the matching device
        // package, then that package's difference section for the device's type code. Every source
        // writes into the same map, so for a repeated fieldName the device package overrides the
        // standard one and the difference section overrides both. The finished map replaces any
        // earlier one for the serial, even when it is empty.
        val deviceSn = getCurrentDeviceSn()
        // With no cached package detail for the current device, for instance when the stack is
        // empty, no map is built and enumMaps is left unchanged.
        val packageDetail = getCurrentPackageDetail() ?: return

        val map = HashMap<String, ProductEnumListEntity>()

        /**
         * standard 标准文件 读取
         */
        val standardFilePath = FileUtils.getDiskCacheRootDir() + File.separator + FileUtils.FILE_STANDARD_CACHE
        val standardFileDirs = File(standardFilePath)
        // Only the first entry returned by listFiles is read as the standard package. File does
        // not define listFiles order, so when the directory holds several files, which one is used
        // is not fixed.
        if (standardFileDirs.exists() && standardFileDirs.listFiles() != null && standardFileDirs.listFiles().size > 0) {
            val standardFileFirst = standardFileDirs.listFiles()[0]
            if (null != standardFileFirst && standardFileFirst.exists()) {
                val tempPath = FileUtils.getDiskCacheRootDir() + File.separator + FileUtils.FILE_ZIP_OUT
                val tempDir = File(tempPath)
                if (!tempDir.exists()) {
                    tempDir.mkdirs()
                }
                // Each parse extracts into a fresh directory under the shared zip output folder,
                // named by FileUtils.buildFileName.
                val tempFile = File(tempDir, FileUtils.buildFileName())
                try {
                    val unZipFile = FileUtils.unZip(standardFileFirst, tempFile)
                    if (null != unZipFile && unZipFile.listFiles().size > 0) {
                        // Only the first extracted entry is read and parsed as a JSON object.
                        val content = FileUtils.readFileContent(unZipFile.listFiles()[0])
                        val childRoot = JSONObject(content)
                        // Without a common array, the standard package adds nothing to the map.
                        if(childRoot.has("common")){
                            val commonJson = childRoot.getJSONArray("common")
                            if(null != commonJson && commonJson.length() > 0){
                                val commonLength = commonJson.length()
                                for(index in 0 until commonLength){
                                    val itemObject = commonJson.getJSONObject(index)
                                    // The map key comes from the item's fieldName value passed
                                    // through these two AppTools helpers; an empty result skips
                                    // the item.
                                    val mapKey = AppTools.jsonToKeyCaseValue(itemObject.toString(), "fieldName")
                                    val fieldName = AppTools.converterToSpell(mapKey)
                                    if("stand" == fieldName){
                                        LogUtil.d("Stand")
                                    }
                                    if(TextUtils.isEmpty(fieldName)){
                                        //-> continue
                                        continue
                                    }
                                    // getString and getInt throw when the key is missing. That
                                    // exception is not caught per item, so it ends parsing of the
                                    // whole file at the outer catch, and items already put stay in
                                    // the map.
                                    val enumListValue = itemObject.getString("enumList")
                                    val paramType = itemObject.getInt("paramType")
                                    val dataHandlerType = itemObject.getInt("dataHandlerType")
                                    val helpInfoMap = itemObject.getString("helpInfoMap")
                                    val entity = ProductEnumListEntity()
                                    // Counts the parts that parsed. The entity is kept only when
                                    // at least one of help info or an enum list was filled.
                                    var result = 0
                                    try{
                                        // Gson failures here are swallowed, so bad help JSON only
                                        // leaves helpInfoMap unset. A null result from fromJson
                                        // throws on isEmpty, and that is swallowed too.
                                        val helpEntity = getGson().fromJson(helpInfoMap, HelpProductEntity::class.java)
                                        if(!helpEntity.isEmpty()) {
                                            entity.helpInfoMap = helpEntity
                                            ++result
                                        }
                                    }catch (e : Exception){}
                                    // paramType 4 with dataHandlerType 5 is parsed as a plain
                                    // string list. paramType 1 with dataHandlerType 0, 1 or 2 is
                                    // parsed as a list of EnumProductListEntity. Any other pair
                                    // gets no enum list; for example, paramType 1 with
                                    // dataHandlerType 3 and empty help info is not kept.
                                    if ((4 == paramType && 5 == dataHandlerType)) {
                                        try{
                                            entity.enumStringList = getGson().fromJson(enumListValue, object : TypeToken<List<String>>() {}.type)
                                            ++result
                                        }catch (e : Exception){}
                                    } else if ((1 == paramType && (dataHandlerType == 0 || 1 == dataHandlerType || 2 == dataHandlerType))) {
                                        try{
                                            entity.enumList = getGson().fromJson(enumListValue, object : TypeToken<List<EnumProductListEntity>>() {}.type)
                                            ++result
                                        }catch (e : Exception){}
                                    }
                                    if(0 != result){
                                        map[fieldName] = entity
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any failure while extracting or parsing the standard package is logged, and
                    // the device package is still read afterwards.
                    LogUtil.e("解析标准参数包出错...")
                } finally {
                    // Runs on both success and failure. It deletes the first extracted entry, then
                    // the directory; File.delete removes a directory only when it is already
                    // empty.
                    if (tempFile.exists()) {
                        if (tempFile.listFiles() != null && tempFile.listFiles().size > 0) {
                            val listFilesFirst = tempFile.listFiles()[0]
                            if (null != listFilesFirst && listFilesFirst.exists()) {
                                listFilesFirst.delete()
                            }
                        }
                        tempFile.delete()
                    }
                }
            }
        }

        // The device package is matched on the package detail's type, not on the type code cached
        // by cacheDevice. That cached code is used only for the difference key further down.
        val typeCode = AppTools.textNull(packageDetail.type)
        /**
         * Device 机型参数包 读取
         */
        val deviceFilePath = FileUtils.getDiskCacheRootDir() + File.separator + FileUtils.FILE_DEVICE_CACHE
        val deviceFileDirs = File(deviceFilePath)
        if (deviceFileDirs.exists() && deviceFileDirs.listFiles() != null && deviceFileDirs.listFiles().size > 0) {
            val deviceFiles = deviceFileDirs.listFiles()
            for (deviceFile in deviceFiles) {
                if (null != deviceFile && deviceFile.exists()) {
                    // File names without an underscore are skipped. Otherwise the part before the
                    // first underscore must equal typeCode; for example, a file named "ABC_v2.zip"
                    // matches type "ABC".
                    if (-1 != deviceFile.name.indexOf("_")) {
                        val fileTypeCode = deviceFile.name.split("_")[0]
                        if (fileTypeCode == typeCode) {
                            val tempPath = FileUtils.getDiskCacheRootDir() + File.separator + FileUtils.FILE_ZIP_OUT
                            val tempDir = File(tempPath)
                            if (!tempDir.exists()) {
                                tempDir.mkdirs()
                            }
                            // Extraction, parsing of the first entry and cleanup follow the same
                            // steps as for the standard package.
                            val tempFile = File(tempDir, FileUtils.buildFileName())
                            try {
                                val unZipFile = FileUtils.unZip(deviceFile, tempFile)
                                if (null != unZipFile && unZipFile.listFiles().size > 0) {
                                    val content = FileUtils.readFileContent(unZipFile.listFiles()[0])
                                    val childRoot = JSONObject(content)

                                    // Common items follow the same rules as in the standard
                                    // package and overwrite standard entries that have the same
                                    // key.
                                    if(childRoot.has("common")){
                                        val commonJson = childRoot.getJSONArray("common")
                                        if(null != commonJson && commonJson.length() > 0){
                                            val commonLength = commonJson.length()
                                            for(index in 0 until commonLength){
                                                val itemObject = commonJson.getJSONObject(index)
                                                val mapKey = AppTools.jsonToKeyCaseValue(itemObject.toString(), "fieldName")
                                                val fieldName = AppTools.converterToSpell(mapKey)
                                                if("stand" == fieldName){
                                                    LogUtil.d("Stand")
                                                }
                                                if(TextUtils.isEmpty(fieldName)){
                                                    //-> continue
                                                    continue
                                                }
                                                val enumListValue = itemObject.getString("enumList")
                                                val paramType = itemObject.getInt("paramType")
                                                val dataHandlerType = itemObject.getInt("dataHandlerType")
                                                val helpInfoMap = itemObject.getString("helpInfoMap")
                                                val entity = ProductEnumListEntity()
                                                var result = 0
                                                try{
                                                    val helpEntity = getGson().fromJson(helpInfoMap, HelpProductEntity::class.java)
                                                    if(!helpEntity.isEmpty()) {
                                                        entity.helpInfoMap = helpEntity
                                                        ++result
                                                    }
                                                }catch (e : Exception){}
                                                if ((4 == paramType && 5 == dataHandlerType)) {
                                                    try{
                                                        entity.enumStringList = getGson().fromJson(enumListValue, object : TypeToken<List<String>>() {}.type)
                                                        ++result
                                                    }catch (e : Exception){}
                                                } else if ((1 == paramType && (dataHandlerType == 0 || 1 == dataHandlerType || 2 == dataHandlerType))) {
                                                    try{
                                                        entity.enumList = getGson().fromJson(enumListValue, object : TypeToken<List<EnumProductListEntity>>() {}.type)
                                                        ++result
                                                    }catch (e : Exception){}
                                                }
                                                if(0 != result){
                                                    map[fieldName] = entity
                                                }
                                            }
                                        }
                                    }

                                    // difference holds objects keyed by a type number string. Each
                                    // object may carry a params array whose items are parsed like
                                    // common items.
                                    if(childRoot.has("difference")){
                                        val differenceJson = childRoot.getJSONObject("difference")
                                        //-> 当设备sn识别到的设备 或者 根据型号确定的产品有参数枚举列表需要进行单独的初始化
                                        val typeKey = getTypeCode()
                                        val subTypeKey = getSubTypeCode()
                                        // The key is the type code alone, the sub type code alone,
                                        // or both joined with an underscore. For example, type "A"
                                        // with sub type "B" gives "A_B", and only sub type "B"
                                        // gives "B".
                                        val typeNumber = StringBuffer()
                                        if(!TextUtils.isEmpty(typeKey)) {
                                            typeNumber.append(typeKey)
                                        }
                                        if(!TextUtils.isEmpty(subTypeKey)){
                                            if(!TextUtils.isEmpty(typeNumber)){
                                                typeNumber.append("_")
                                            }
                                            typeNumber.append(subTypeKey)
                                        }
                                        // With no entry for that key, only the device package's
                                        // common items are applied.
                                        if(null != differenceJson && differenceJson.has(typeNumber.toString())) {
                                            val typeObject = differenceJson.getJSONObject(typeNumber.toString())
                                            if(typeObject.has("params")){
                                                val paramsJson = typeObject.getJSONArray("params")
                                                if(null != paramsJson && paramsJson.length() > 0){
                                                    val paramsLength = paramsJson.length()
                                                    for(index in 0 until paramsLength){
                                                        val itemObject = paramsJson.getJSONObject(index)
                                                        val mapKey = AppTools.jsonToKeyCaseValue(itemObject.toString(), "fieldName")
                                                        val fieldName = AppTools.converterToSpell(mapKey)
                                                        if("stand" == fieldName){
                                                            LogUtil.d("Stand")
                                                        }
                                                        if(TextUtils.isEmpty(fieldName)){
                                                            //-> continue
                                                            continue
                                                        }
                                                        val enumListValue = itemObject.getString("enumList")
                                                        val paramType = itemObject.getInt("paramType")
                                                        val dataHandlerType = itemObject.getInt("dataHandlerType")
                                                        val helpInfoMap = itemObject.getString("helpInfoMap")
                                                        val entity = ProductEnumListEntity()
                                                        var result = 0
                                                        try{
                                                            val helpEntity = getGson().fromJson(helpInfoMap, HelpProductEntity::class.java)
                                                            if(!helpEntity.isEmpty()) {
                                                                entity.helpInfoMap = helpEntity
                                                                ++result
                                                            }
                                                        }catch (e : Exception){}
                                                        if ((4 == paramType && 5 == dataHandlerType)) {
                                                            try{
                                                                entity.enumStringList = getGson().fromJson(enumListValue, object : TypeToken<List<String>>() {}.type)
                                                                ++result
                                                            }catch (e : Exception){}
                                                        } else if ((1 == paramType && (dataHandlerType == 0 || 1 == dataHandlerType || 2 == dataHandlerType))) {
                                                            try{
                                                                entity.enumList = getGson().fromJson(enumListValue, object : TypeToken<List<EnumProductListEntity>>() {}.type)
                                                                ++result
                                                            }catch (e : Exception){}
                                                        }
                                                        // Difference items are put last, so they replace any
                                                        // common or standard entry with the same key.
                                                        if(0 != result){
                                                            map[fieldName] = entity
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    // Logged once the device package has been read, even when
                                    // neither common nor difference was present.
                                    LogUtil.d("解析机型参数包成功...")
                                }
                            } catch (e: Exception) {
                                // A failure here leaves the map with whatever the standard
                                // package, and any items read before the failure, supplied; the
                                // map is still stored afterwards.
                                LogUtil.e("解析机型参数包出错...")
                            } finally {
                                if (tempFile.exists()) {
                                    if (tempFile.listFiles() != null && tempFile.listFiles().size > 0) {
                                        val listFilesFirst = tempFile.listFiles()[0]
                                        if (null != listFilesFirst && listFilesFirst.exists()) {
                                            listFilesFirst.delete()
                                        }
                                    }
                                    tempFile.delete()
                                }
                            }
                            // Only the first file whose prefix matches is read, whether its parse
                            // succeeded or failed. The map is then stored under the serial read at
                            // the start of the method.
                            break
                        }
                    }
                }
            }
        }

        //-> save (deviceSn <-> enumList)
        enumMaps[deviceSn] = map
    }

}
