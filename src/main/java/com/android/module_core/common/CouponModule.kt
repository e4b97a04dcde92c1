/*
 * Configures Glide's caches when the app's Glide instance is built. The memory cache and bitmap
 * pool each get one eighth of the maximum heap, and the disk cache gets 400 MiB in a directory
 * taken from FileUtils.
 */
package com.android.module_core.common

import android.content.Context
import com.android.module_core.util.FileUtils
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class CouponModule:AppGlideModule() {
    /**
     * 400 × 1024 × 1024 = 419,430,400 bytes; the 400L keeps the product in Long.
     */
    private val DISK_CACHE_SIZE:Long= 400L * 1024 * 1024

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        super.applyOptions(context, builder)
        // 配置缓存图片的内存大小，取最大内存的 1/8
        val maxMemory = Runtime.getRuntime().maxMemory() / 8
        builder.setMemoryCache(LruResourceCache(maxMemory))
        // 配置磁盘缓存图片大小 400MB
        builder.setDiskCache(
            DiskLruCacheFactory(FileUtils.getDiskCacheRootDir(context),
                FileUtils.FILE_CACHE_IMAGE, DISK_CACHE_SIZE)
        )
        // 配置 Bitmap 缓存池
        builder.setBitmapPool(LruBitmapPool(maxMemory))
    }

    override fun isManifestParsingEnabled(): Boolean {
        return false
    }
}
