/*
 * Holds sixty-seven optional RangeCommEntity values, each under its own key, and moves them
 * through an Android Parcel as one object. writeToParcel writes the values in a fixed order, and
 * the secondary constructor reads them back in that same order. Each read result is passed by
 * position into the primary constructor. The CREATOR companion is the entry point Android's Parcel
 * code uses to rebuild instances and arrays. No state is shared beyond the immutable properties,
 * so the only rule to keep is that the parameter list, the reads and the writes stay in step.
 */
package com.brirafen.solar.model.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property is nullable and read-only, so a missing entry is simply null. The data class
 * gives equals, hashCode, toString, copy and componentN over all sixty-seven properties in
 * declaration order. For example, copy(batty = x) keeps the other sixty-six values and replaces
 * only the fourth.
 */
data class ConditionCommRootEntity(
    val aorfre: RangeCommEntity?,
    val aorvol: RangeCommEntity?,
    val appmo: RangeCommEntity?,
    val batty: RangeCommEntity?,
    val bb2cv: RangeCommEntity?,
    val bb2dcv: RangeCommEntity?,
    val bchgv: RangeCommEntity?,
    val bcoffv: RangeCommEntity?,
    val bcvcv: RangeCommEntity?,
    val bfchv: RangeCommEntity?,
    val bfcvo: RangeCommEntity?,
    val bfen: RangeCommEntity?,
    val blen: RangeCommEntity?,
    val bmchc: RangeCommEntity?,
    val bmdcu: RangeCommEntity?,
    val bnum: RangeCommEntity?,
    val buzen: RangeCommEntity?,
    val cspri: RangeCommEntity?,
    val fctrst: RangeCommEntity?,
    val isldden: RangeCommEntity?,
    val isoden: RangeCommEntity?,
    val maccurr: RangeCommEntity?,
    val mccur: RangeCommEntity?,
    val ol2byp: RangeCommEntity?,
    val olrst: RangeCommEntity?,
    val operm: RangeCommEntity?,
    val ospri: RangeCommEntity?,
    val otrst: RangeCommEntity?,
    val r1effwk: RangeCommEntity?,
    val r1power: RangeCommEntity?,
    val r1soc: RangeCommEntity?,
    val r1spday: RangeCommEntity?,
    val r1sptm: RangeCommEntity?,
    val r1stday: RangeCommEntity?,
    val r1sttm: RangeCommEntity?,
    val r1volt: RangeCommEntity?,
    val r2effwk: RangeCommEntity?,
    val r2power: RangeCommEntity?,
    val r2soc: RangeCommEntity?,
    val r2spday: RangeCommEntity?,
    val r2sptm: RangeCommEntity?,
    val r2stday: RangeCommEntity?,
    val r2sttm: RangeCommEntity?,
    val r2volt: RangeCommEntity?,
    val r3effwk: RangeCommEntity?,
    val r3power: RangeCommEntity?,
    val r3soc: RangeCommEntity?,
    val r3spday: RangeCommEntity?,
    val r3sptm: RangeCommEntity?,
    val r3stday: RangeCommEntity?,
    val r3sttm: RangeCommEntity?,
    val r3volt: RangeCommEntity?,
    val r4effwk: RangeCommEntity?,
    val r4power: RangeCommEntity?,
    val r4soc: RangeCommEntity?,
    val r4spday: RangeCommEntity?,
    val r4sptm: RangeCommEntity?,
    val r4stday: RangeCommEntity?,
    val r4sttm: RangeCommEntity?,
    val r4volt: RangeCommEntity?,
    val smrule1: RangeCommEntity?,
    val smrule2: RangeCommEntity?,
    val smrule3: RangeCommEntity?,
    val smrule4: RangeCommEntity?,
    val stand: RangeCommEntity?,
    val zemode: RangeCommEntity?,
    val zeroep: RangeCommEntity?
) : Parcelable {
    // Rebuilds an instance from a parcel filled by writeToParcel. The parcel holds no keys, so the
    // n-th readParcelable call fills the n-th parameter of the primary constructor. Adding a field
    // as the fifth parameter therefore needs a fifth read here and a fifth write below. Without
    // both, every later value lands one slot off and the final read runs past the written data.
    // RangeCommEntity's class loader is passed so the nested objects can be resolved. A null
    // written by writeParcelable comes back as null, which the nullable parameters accept.
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(RangeCommEntity::class.java.classLoader),
        parcel.readParcelable(RangeCommEntity::class.java.classLoader),
        parcel.readParcelable(RangeCommEntity::class.java.classLoader),
        parcel.readParcelable(RangeCommEntity::class.java.classLoader),
        parcel.readParcelable(RangeCommEntity::class.java.classLoader),
        parcel.readParcelable(RangeCommEntity::class.java.classLoader),
        parcel.readParcelable(RangeCommEntity::class.java.classLoader),
        parcel.readParcelable(RangeCommEntity::class.java.classLoader),
        parcel.readParcelable(RangeCommEntity::class.java.classLoader),
        parcel.readParcelable(RangeCommEntity::class.java.classLoader),
        parcel.readParcelable(RangeCommEntity::class.java.classLoader),
        parcel.readParcelable(RangeCommEntity::class.java.classLoader),
        parcel.readParcelable(RangeCommEntity::class.java.classLoader),
        parcel.readParcelable(RangeCommEntity::class.java.classLoader),
        parcel.readParcelable(RangeCommEntity::class.java.classLoader),
        parcel.readParcelable(RangeCommEntity::class.java.classLoader),
        parcel.readParcelable(RangeCommEntity::class.java.classLoader),
        parcel.readParcelable(RangeCommEntity::class.java.classLoader),
        parcel.readParcelable(RangeCommEntity::class.java.classLoader),
        parcel.readParcelable(RangeCommEntity::class.java.classLoader),
        parcel.readParcelable(RangeCommEntity::class.java.classLoader),
        parcel.readParcelable(RangeCommEntity::class.java.classLoader),
        parcel.readParcelable(RangeCommEntity::class.java.classLoader),
        parcel.readParcelable(RangeCommEntity::class.java.classLoader),
        parcel.readParcelable(RangeCommEntity::class.java.classLoader),
        parcel.readParcelable(RangeCommEntity::class.java.classLoader),
        parcel.readParcelable(RangeCommEntity::class.java.classLoader),
        parcel.readParcelable(RangeCommEntity::class.java.classLoader),
        parcel.readParcelable(RangeCommEntity::class.java.classLoader),
        parcel.readParcelable(RangeCommEntity::class.java.classLoader),
        parcel.readParcelable(RangeCommEntity::class.java.classLoader),
        parcel.readParcelable(RangeCommEntity::class.java.classLoader),
        parcel.readParcelable(RangeCommEntity::class.java.classLoader),
        parcel.readParcelable(RangeCommEntity::class.java.classLoader),
        parcel.readParcelable(RangeCommEntity::class.java.classLoader),
        parcel.readParcelable(RangeCommEntity::class.java.classLoader),
        parcel.readParcelable(RangeCommEntity::class.java.classLoader),
        parcel.readParcelable(RangeCommEntity::class.java.classLoader),
        parcel.readParcelable(RangeCommEntity::class.java.classLoader),
        parcel.readParcelable(RangeCommEntity::class.java.classLoader),
        parcel.readParcelable(RangeCommEntity::class.java.classLoader),
        parcel.readParcelable(RangeCommEntity::class.java.classLoader),
        parcel.readParcelable(RangeCommEntity::class.java.classLoader),
        parcel.readParcelable(RangeCommEntity::class.java.classLoader),
        parcel.readParcelable(RangeCommEntity::class.java.classLoader),
        parcel.readParcelable(RangeCommEntity::class.java.classLoader),
        parcel.readParcelable(RangeCommEntity::class.java.classLoader),
        parcel.readParcelable(RangeCommEntity::class.java.classLoader),
        parcel.readParcelable(RangeCommEntity::class.java.classLoader),
        parcel.readParcelable(RangeCommEntity::class.java.classLoader),
        parcel.readParcelable(RangeCommEntity::class.java.classLoader),
        parcel.readParcelable(RangeCommEntity::class.java.classLoader),
        parcel.readParcelable(RangeCommEntity::class.java.classLoader),
        parcel.readParcelable(RangeCommEntity::class.java.classLoader),
        parcel.readParcelable(RangeCommEntity::class.java.classLoader),
        parcel.readParcelable(RangeCommEntity::class.java.classLoader),
        parcel.readParcelable(RangeCommEntity::class.java.classLoader),
        parcel.readParcelable(RangeCommEntity::class.java.classLoader),
        parcel.readParcelable(RangeCommEntity::class.java.classLoader),
        parcel.readParcelable(RangeCommEntity::class.java.classLoader),
        parcel.readParcelable(RangeCommEntity::class.java.classLoader),
        parcel.readParcelable(RangeCommEntity::class.java.classLoader),
        parcel.readParcelable(RangeCommEntity::class.java.classLoader),
        parcel.readParcelable(RangeCommEntity::class.java.classLoader),
        parcel.readParcelable(RangeCommEntity::class.java.classLoader),
        parcel.readParcelable(RangeCommEntity::class.java.classLoader),
        parcel.readParcelable(RangeCommEntity::class.java.classLoader)
    )

    // Serialises the properties in exactly the order of the primary constructor's parameters,
    // which is also the order the secondary constructor reads them. Each writeParcelable call
    // records either a null marker or the nested RangeCommEntity, so null properties keep their
    // place in the sequence. The caller's flags are passed unchanged to every nested write.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // First written, first read: this value becomes the first readParcelable result, and so
        // the aorfre argument.
        parcel.writeParcelable(aorfre, flags)
        parcel.writeParcelable(aorvol, flags)
        parcel.writeParcelable(appmo, flags)
        parcel.writeParcelable(batty, flags)
        parcel.writeParcelable(bb2cv, flags)
        parcel.writeParcelable(bb2dcv, flags)
        parcel.writeParcelable(bchgv, flags)
        parcel.writeParcelable(bcoffv, flags)
        parcel.writeParcelable(bcvcv, flags)
        parcel.writeParcelable(bfchv, flags)
        parcel.writeParcelable(bfcvo, flags)
        parcel.writeParcelable(bfen, flags)
        parcel.writeParcelable(blen, flags)
        parcel.writeParcelable(bmchc, flags)
        parcel.writeParcelable(bmdcu, flags)
        parcel.writeParcelable(bnum, flags)
        parcel.writeParcelable(buzen, flags)
        parcel.writeParcelable(cspri, flags)
        parcel.writeParcelable(fctrst, flags)
        parcel.writeParcelable(isldden, flags)
        parcel.writeParcelable(isoden, flags)
        parcel.writeParcelable(maccurr, flags)
        parcel.writeParcelable(mccur, flags)
        parcel.writeParcelable(ol2byp, flags)
        parcel.writeParcelable(olrst, flags)
        parcel.writeParcelable(operm, flags)
        parcel.writeParcelable(ospri, flags)
        parcel.writeParcelable(otrst, flags)
        // The r1 to r4 groups each write eight values, in the suffix order effwk, power, soc,
        // spday, sptm, stday, sttm, volt. The reads in the constructor follow that order, so
        // reordering inside a group must be mirrored there too.
        parcel.writeParcelable(r1effwk, flags)
        parcel.writeParcelable(r1power, flags)
        parcel.writeParcelable(r1soc, flags)
        parcel.writeParcelable(r1spday, flags)
        parcel.writeParcelable(r1sptm, flags)
        parcel.writeParcelable(r1stday, flags)
        parcel.writeParcelable(r1sttm, flags)
        parcel.writeParcelable(r1volt, flags)
        parcel.writeParcelable(r2effwk, flags)
        parcel.writeParcelable(r2power, flags)
        parcel.writeParcelable(r2soc, flags)
        parcel.writeParcelable(r2spday, flags)
        parcel.writeParcelable(r2sptm, flags)
        parcel.writeParcelable(r2stday, flags)
        parcel.writeParcelable(r2sttm, flags)
        parcel.writeParcelable(r2volt, flags)
        parcel.writeParcelable(r3effwk, flags)
        parcel.writeParcelable(r3power, flags)
        parcel.writeParcelable(r3soc, flags)
        parcel.writeParcelable(r3spday, flags)
        parcel.writeParcelable(r3sptm, flags)
        parcel.writeParcelable(r3stday, flags)
        parcel.writeParcelable(r3sttm, flags)
        parcel.writeParcelable(r3volt, flags)
        parcel.writeParcelable(r4effwk, flags)
        parcel.writeParcelable(r4power, flags)
        parcel.writeParcelable(r4soc, flags)
        parcel.writeParcelable(r4spday, flags)
        parcel.writeParcelable(r4sptm, flags)
        parcel.writeParcelable(r4stday, flags)
        parcel.writeParcelable(r4sttm, flags)
        parcel.writeParcelable(r4volt, flags)
        // The four smrule values come right after the r4 group and before stand, matching their
        // place in the parameter list.
        parcel.writeParcelable(smrule1, flags)
        parcel.writeParcelable(smrule2, flags)
        parcel.writeParcelable(smrule3, flags)
        parcel.writeParcelable(smrule4, flags)
        parcel.writeParcelable(stand, flags)
        parcel.writeParcelable(zemode, flags)
        // Last of the sixty-seven writes. Any new field written after it must also be read after
        // the final readParcelable in the constructor.
        parcel.writeParcelable(zeroep, flags)
    }

    // Returns 0, so this object reports no special contents such as file descriptors. The nested
    // RangeCommEntity values are not consulted for this flag.
    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion CREATOR exposes it as the static CREATOR field that Android's Parcel
    // code looks up when it unparcels this class by name.
    companion object CREATOR : Parcelable.Creator<ConditionCommRootEntity> {
        /**
         * Delegates to the secondary constructor. The parcel must be positioned at the start of
         * data written by writeToParcel for the positional reads to line up.
         */
        override fun createFromParcel(parcel: Parcel): ConditionCommRootEntity {
            return ConditionCommRootEntity(parcel)
        }

        /**
         * Returns an array of the requested length with every slot null, ready for the framework
         * to fill. For example, size 3 gives [null, null, null], and size 0 gives an empty array.
         */
        override fun newArray(size: Int): Array<ConditionCommRootEntity?> {
            return arrayOfNulls(size)
        }
    }
}
