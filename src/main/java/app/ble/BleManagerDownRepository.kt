/*
 * Keeps a per-user local table of downloaded package records and converts its rows to and from
 * BleManagerEntity. saveDownload builds a row from the entity, deletes any row with the same file
 * id (for every uid), inserts the new row and then posts an RxBus event. The read methods filter
 * by the uid from MyPreference. findByFileId and queryEntityPage rebuild BleManagerEntity objects
 * from rows, filling fields the row lacks with fixed values. One lazily created DAO and one Gson
 * instance serve every method; only findByFileId parses the stored package JSON.
 */
package app.ble

import android.text.TextUtils
import com.android.module_core.BaseApplication
import com.android.module_core.common.MyPreference
import com.android.module_core.util.AppTools
import com.android.module_core.util.rx.RxBus
import com.brirafen.solar.model.entity.BleManagerEntity
import com.brirafen.solar.model.entity.BlePackageEntity
import com.brirafen.solar.model.sqlite.api.BleManagerDownEntityDao
import com.google.gson.Gson
import config.DbConfig
import dao.DaoMaster
import ble.upper.list.PackageDownListFragment
import entity.BleManagerDownEntity
import com.google.gson.reflect.TypeToken
import java.util.Collections

class BleManagerDownRepository {

    /**
     * Opens the writable database and creates a session's DAO on first use only; the synchronized
     * lazy lets concurrent first calls build just one helper.
     */
    private val dao by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val helper = DaoMaster.DbOpenHelper(BaseApplication.context, DbConfig.instance.databaseName())
        val writableDatabase = helper.writableDb
        val daoMaster = DaoMaster(writableDatabase)
        daoMaster.newSession().bleManagerDownEntityDao
    }
    /**
     * Every method goes through this accessor, so whichever one runs first triggers the database
     * open.
     */
    @JvmName("daoValue") private fun getDao(): BleManagerDownEntityDao = dao

    private val gson by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        Gson()
    }

    @JvmName("gsonValue") private fun getGson(): Gson = gson

    /**
     * Does nothing when entity is null. Saving file id 7 twice leaves a single row for 7, because
     * old rows are removed before the insert.
     */
    fun saveDownload(fileId: String?, entity: BleManagerEntity?) {
        entity?: return//跳过
        val builderEntity = entity.buildBleManagerDownEntity(fileId)
        // The delete key is read back from the built row rather than taken from the fileId
        // argument.
        val fileId2 = AppTools.textNull(builderEntity?.getFileId())
        getDao().queryBuilder().where(BleManagerDownEntityDao.Properties.FileId.eq(fileId2)).list().let {
            getDao().deleteInTx(it)
        }
        getDao().insert(builderEntity)
        // Posts code 1000 with an empty payload on the tag equal to PackageDownListFragment's
        // simple name, only after the insert has run.
        RxBus.getInstance().post(PackageDownListFragment::class.java.simpleName, 1000, "")
    }

    /**
     * Clears rows for every uid, while the reads below see only the current uid.
     */
    fun deleteAll2() {
        getDao().deleteAll()
    }

    /**
     * Matches the raw fileId, without textNull and without a uid filter, so rows of every user
     * with that id are removed.
     */
    fun deleteByFileId(fileId: String?) {
        val query = getDao().queryBuilder().where(BleManagerDownEntityDao.Properties.FileId.eq(fileId)).list()
        getDao().deleteInTx(query)
    }

    /**
     * Returns the first row matching this file id under the current uid, or null when no row
     * matches.
     */
    fun findByFileId(fileId: String?): BleManagerEntity? {
        val fileId2 = AppTools.textNull(fileId)
        val uid = MyPreference.getInstance().getUID()
        return getDao().queryBuilder().where(BleManagerDownEntityDao.Properties.FileId.eq(fileId2))
            .where(BleManagerDownEntityDao.Properties.Uid.eq(uid)).list().let {
                if (it != null && it.size > 0) {
                    val downEntity = it[0]
                    // Fields not stored in the row get constants: an empty string, 100, 2 and a
                    // null last argument, the same mapping queryEntityPage uses.
                    val entity = BleManagerEntity(downEntity.getBleFileId(), downEntity.getVersionName(),
                        downEntity.getFileId(), downEntity.getUpdateType(),
                        downEntity.getUpdateVersion(), downEntity.getCreateTime(), downEntity.getRemark(),
                        downEntity.getDownTime(), "", downEntity.getDownPackageJson(),
                        downEntity.getCreateUserId(), downEntity.getCreateUserName(), downEntity.getDelFlag(), downEntity.getFileUrl(), downEntity.getId(), downEntity.getModifyTime(),
                        downEntity.getModifyUserId(),
                        downEntity.getNewFlag(), 100, 2, downEntity.getDownFilePath(), null)
                    try {
                        val kotlinType = getGson().fromJson<MutableList<BlePackageEntity>>(downEntity.getDownPackageJson(), PackageListTypeToken().type)
                        // Sorts in place with the highest updateWeight first; a null element or
                        // weight throws inside the try and is caught there.
                        Collections.sort(kotlinType, UpdateWeightComparator)
                        entity.packageCombinatRealtionInfoVOS = kotlinType
                    } catch (e: Exception) {
                        // an unreadable package list leaves the entity without it
                    }
                    entity
                } else null
            }
    }

    /**
     * An empty id returns false without querying; otherwise the result is true when at least one
     * row has this id under the current uid.
     */
    fun exists(fileId: String?): Boolean {
        val file = AppTools.textNull(fileId)
        if (TextUtils.isEmpty(file)) return false
        val uid = MyPreference.getInstance().getUID()
        return getDao().queryBuilder().where(BleManagerDownEntityDao.Properties.FileId.eq(file))
            .where(BleManagerDownEntityDao.Properties.Uid.eq(uid)).list().let {
            return it.size > 0
        }
    }

    /**
     * Captures the generic List<BlePackageEntity> type so Gson builds BlePackageEntity elements
     * instead of untyped maps.
     */
    class PackageListTypeToken : TypeToken<List<BlePackageEntity>>()

    object UpdateWeightComparator : Comparator<BlePackageEntity> {
        override fun compare(o1: BlePackageEntity?, o2: BlePackageEntity?): Int {
            // Comparing o2 to o1 gives descending order: weights 3, 9 and 5 sort to 9, 5, 3.
            return o2?.updateWeight!!.compareTo(o1?.updateWeight!!)
        }
    }

    /**
     * Pages start at 1 and hold 20 rows each, for the current uid and with the newest DownTime
     * first: page 3 skips 40 rows and returns rows 41 to 60.
     */
    fun queryPage(page: Int): MutableList<BleManagerDownEntity> {
        val list = mutableListOf<BleManagerDownEntity>()
        val builder = getDao().queryBuilder()
            .apply {
                val uid1 = MyPreference.getInstance().getUID()
                this.where(BleManagerDownEntityDao.Properties.Uid.eq(uid1))
                val pageQuery = this.offset((page - 1) * 20).limit(20).orderDesc(BleManagerDownEntityDao.Properties.DownTime).list()
                if (pageQuery != null && pageQuery.size > 0) {
                    list.addAll(pageQuery)
                }
            }
        return list
    }

    /**
     * Converts each row of that page, in the same order, with findByFileId's field mapping, but
     * leaves packageCombinatRealtionInfoVOS unset.
     */
    fun queryEntityPage(page: Int): MutableList<BleManagerEntity> {
        val queryPage = queryPage(page)
        val entityList = mutableListOf<BleManagerEntity>()
        queryPage.forEach {
            entityList.add(
                BleManagerEntity(it.getBleFileId(), it.getVersionName(),
                    it.getFileId(), it.getUpdateType(),
                    it.getUpdateVersion(), it.getCreateTime(), it.getRemark(),
                    it.getDownTime(), "", it.getDownPackageJson(),
                    it.getCreateUserId(), it.getCreateUserName(), it.getDelFlag(), it.getFileUrl(), it.getId(), it.getModifyTime(),
                    it.getModifyUserId(),
                    it.getNewFlag(), 100, 2, it.getDownFilePath(), null))
        }
        return entityList
    }
}
