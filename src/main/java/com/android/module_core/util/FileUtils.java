/*
 * Builds random file names, finds the app's disk cache root, unpacks zip archives from cache
 * folders or assets and reads their text, and measures, formats and deletes cache folders. To read
 * a zip, getCacheZipDataFile picks an archive in a folder and hands it to unZip, which extracts it
 * with zip4j into a fresh UUID-named folder under the FILE_ZIP_OUT path; readFileContent then
 * reads the first extracted entry, and a finally block deletes that folder again. Relative path
 * constants are joined onto getDiskCacheRootDir, which prefers the external cache. Most methods
 * swallow exceptions and return "", null or 0 instead of throwing. excisionRandomAccessFile reads
 * a byte slice and appends a 4-byte sum of its bytes.
 */
package com.android.module_core.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.os.Looper;
import android.text.TextUtils;

import com.android.module_core.BaseApplication;
import com.bumptech.glide.Glide;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.UUID;

import kotlin.text.Charsets;
import net.lingala.zip4j.ZipFile;

//文件工具类
public class FileUtils {
    /**
     * 文件缓存目录
     */
    public static final String FILE_CACHE = "file_cache";
    /**
     * Every FILE_CACHE_* path and FILE_ZIP_OUT sit inside FILE_CACHE, so clearAllCache deletes
     * them and getTotalCacheSize counts them.
     */
    public static final String FILE_CACHE_IMAGE = FILE_CACHE +
            File.separator + "file_cache_image";
    public static final String FILE_CACHE_ZIP_OUT = FILE_CACHE +
            File.separator + "file_cache_zip_decompression";
    public static final String FILE_ZIP_OUT = FILE_CACHE +
            File.separator + "file_cache_zip_config_decompression";
    public static final String FILE_CACHE_BLE_UPPER = FILE_CACHE +
            File.separator + "file_cache_zip_upper";
    /**
     * 本地配置文件缓存目录
     */
    public static final String FILE_ROOT_CACHE = "file_config_cache";
    /**
     * assets 资源中的缓存目录
     */
    public static final String FILE_CACHE_DEVICE_SCAN = "file_device_scan_asset";
    public static final String FILE_PRODUCT_ASSET = "file_product_asset";
    public static final String FILE_SELF_TEST_FILE = "file_self_test_cache";

    /**
     * These paths sit under FILE_ROOT_CACHE rather than FILE_CACHE, so clearAllCache and
     * getTotalCacheSize never reach them.
     */
    public static final String FILE_WAN_FAULT = FILE_ROOT_CACHE +
            File.separator + "file_device_fault_down";
    public static final String FILE_PRODUCT_CACHE = FILE_ROOT_CACHE +
            File.separator + "file_product_cache";
    public static final String FILE_STANDARD_CACHE = FILE_ROOT_CACHE +
            File.separator + "file_standard_cache";
    public static final String FILE_DEVICE_CACHE = FILE_ROOT_CACHE +
            File.separator + "file_device_cache";
    public static final String FILE_PERMISSION_CACHE = FILE_ROOT_CACHE +
            File.separator + "file_permission_cache";
    public static final String FILE_DATA_LAYOUT_CACHE = FILE_ROOT_CACHE +
            File.separator + "file_data_layout_cache";
    public static final String FILE_DATA_PROTOCOL_CACHE = FILE_ROOT_CACHE +
            File.separator + "file_data_protocol_cache";
    public static final String FILE_SELF_TEST = FILE_ROOT_CACHE +
            File.separator + "file_self_test_cache";


    /**
     * Returns a new random name that keeps only the old file's extension, dot included.
     */
    public static String buildFileName(File oldFile) {
        if (oldFile == null || !oldFile.exists()) {
            return "";
        }
        // The last dot is searched in the file name only, not in the folder path. An empty
        // string is returned for a null or missing file.
        int end = oldFile.getName().lastIndexOf(".");
        // For "photo.v2.jpg" the last dot gives ".jpg", so the result is "<uuid>.jpg". A name with
        // no dot gets a bare UUID.
        if (end != -1) {
            String extension = oldFile.getName().substring(end);
            return String.format("%1$s%2$s", buildFileName(), extension);
        } else {
            return buildFileName();
        }
    }

    /**
     * 构建文件名称
     */
    public static String buildFileName() {
        // A random UUID in its 36-character hyphenated form, with no extension.
        return UUID.randomUUID().toString();
    }

    /**
     * 在缓存根目录下构建一个jpg图片文件
     */
    public static File buildImageFile(Context context) {
        try {
            // Only builds the path and creates nothing on disk. Any exception from resolving the
            // cache root makes this return null.
            return new File(getDiskCacheRootDir(context), buildFileName() + ".jpg");
        } catch (Exception e) {
            return null;
        }
    }

    public static String buildImageFileName() {
        return buildFileName() + ".jpg";
    }

    public static String buildVideoFileName() {
        return buildFileName() + ".mp4";
    }

    /**
     * 构建本地文件名称
     *
     * @param filePath
     */
    public static String buildLocFileName(String filePath) {
        // Delegates with an empty prefName, so no "-" part is added.
        return buildLocFileName(filePath, "");
    }

    /**
     * 构建本地文件名称
     *
     * @param filePath
     */
    public static String buildLocFileName(String filePath, String prefName) {
        if (TextUtils.isEmpty(filePath)) {
            return "";
        }

        // The base name lies between the last slash and the last dot. For "a/b/photo.png" with
        // prefName "x", start=3 and end=9, so substring gives "/photo". The slash is stripped and
        // the result is "photo-x.png".
        int start = filePath.lastIndexOf("/");
        int end = filePath.lastIndexOf(".");
        if (start >= 0 && end >= 0 && end > start) {
            String uuid = filePath.substring(start, end);
            uuid = uuid.replace("/", "");
            String suffix = filePath.substring(end);
            if (!TextUtils.isEmpty(uuid) && !TextUtils.isEmpty(suffix)) {
                StringBuffer buffer = new StringBuffer();
                buffer.append(uuid);
                if (!TextUtils.isEmpty(prefName)) {
                    buffer.append("-");
                    buffer.append(prefName);
                }
                return buffer.append(suffix).toString();
            }
        }
        // Reached when the path has no slash, when the last dot comes before the last slash, or
        // when the base name is empty. "photo.png" with no slash gives "<uuid>.png".
        if (end != -1) {
            String extension = filePath.substring(end);
            return String.format("%1$s%2$s", buildFileName(), extension);
        }
        return buildFileName();
    }

    /**
     * Works on the raw string without touching the disk, taking everything from the last dot in
     * the whole string as the extension.
     */
    public static String buildFileName(String oldPath) {
        if (TextUtils.isEmpty(oldPath)) {
            return "";
        }
        int end = oldPath.lastIndexOf(".");
        if (end != -1) {
            String extension = oldPath.substring(end);
            return String.format("%1$s%2$s", buildFileName(), extension);
        } else {
            return buildFileName();
        }
    }


    /**
     * 解压目录下的zip文件并读取其中的内容
     *
     * @param zipPath
     */
    public static String getCacheZipDataFile(String zipPath) {
        // zipPath is a folder, not an archive. The method unpacks one archive from it and returns
        // the trimmed text of the first extracted entry, or "" when any step fails.
        String result = "";
        try {
            File zipCacheRootFile = new File(zipPath);
            //判断路径文件夹是否存在
            if (!zipCacheRootFile.exists()) {
                return result;
            }
            //判断文件夹下是否存在文件
            if (zipCacheRootFile.listFiles() == null ||
                    zipCacheRootFile.listFiles().length <= 0) {
                return result;
            }
            //拿到文件目录下面的第一个zip文件
            File zipCacheFile = zipCacheRootFile.listFiles()[0];
            //zip压缩文件，解压缩存放目录
            String rootOutPath = FileUtils.getDiskCacheRootDir() +
                    File.separator + FILE_ZIP_OUT;
            File rootOutFile = new File(rootOutPath);
            if (!rootOutFile.exists()) {
                rootOutFile.mkdirs();
            }
            // A UUID-named subfolder keeps each extraction apart from other calls that share
            // FILE_ZIP_OUT. The finally block below removes it.
            File outFile = new File(rootOutFile, buildFileName());
            outFile.mkdirs();
            if (outFile.exists()) {
                try {
                    //解压缩，获取zip文件中仅有的一个资源文件
                    File file = unZip(zipCacheFile, outFile);
                    // unZip returns outFile even when extraction fails. An empty output folder is
                    // the only sign that nothing was extracted.
                    if (file == null || file.listFiles() == null ||
                            file.listFiles().length <= 0) {
                        return result;
                    }
                    File resultFile = file.listFiles()[0];
                    // If the first entry is a folder, opening it fails inside readFileContent, and
                    // the result stays "".
                    result = readFileContent(resultFile);
                } catch (Exception e) {
                } finally {
                    // This cleanup also runs after the early return inside the try. Each child is
                    // removed with its whole subtree before the folder itself.
                    if (outFile.exists()) {
                        if (outFile.listFiles() != null &&
                                outFile.listFiles().length > 0) {
                            for (File file : outFile.listFiles()) {
                                if (file != null && file.exists()) {
                                    deleteDirCache(file);
                                }
                            }
                        }
                        outFile.delete();
                    }
                }
            }
        } catch (Exception ee) {
        }
        return result;
    }

    /**
     * 按类型解压目录下的zip文件并读取其中的内容
     *
     * @param zipPath
     */
    public static String getCacheZipDataFile(String zipPath,String type) {
        // Same flow as the single-argument version, except that the archive is chosen by its name
        // prefix through getCacheZipTypeFile.
        String result = "";
        try {
            File zipCacheRootFile = new File(zipPath);
            //判断路径文件夹是否存在
            if (!zipCacheRootFile.exists()) {
                return result;
            }
            //判断文件夹下是否存在文件
            if (zipCacheRootFile.listFiles() == null ||
                    zipCacheRootFile.listFiles().length <= 0) {
                return result;
            }
            //按类型拿到文件目录下面的zip文件
            File zipCacheFile = getCacheZipTypeFile(zipPath,type);
            if(zipCacheFile == null || !zipCacheFile.exists()){
                return result;
            }
            //zip压缩文件，解压缩存放目录
            String rootOutPath = FileUtils.getDiskCacheRootDir() +
                    File.separator + FILE_ZIP_OUT;
            File rootOutFile = new File(rootOutPath);
            if (!rootOutFile.exists()) {
                rootOutFile.mkdirs();
            }
            File outFile = new File(rootOutFile, buildFileName());
            outFile.mkdirs();
            if (outFile.exists()) {
                try {
                    //解压缩，获取zip文件中仅有的一个资源文件
                    File file = unZip(zipCacheFile, outFile);
                    if (file == null || file.listFiles() == null ||
                            file.listFiles().length <= 0) {
                        return result;
                    }
                    File resultFile = file.listFiles()[0];
                    result = readFileContent(resultFile);
                } catch (Exception e) {
                } finally {
                    // The cleanup mirrors the other overload: every child tree is removed, then
                    // the temporary folder itself.
                    if (outFile.exists()) {
                        if (outFile.listFiles() != null &&
                                outFile.listFiles().length > 0) {
                            for (File file : outFile.listFiles()) {
                                if (file != null && file.exists()) {
                                    deleteDirCache(file);
                                }
                            }
                        }
                        outFile.delete();
                    }
                }
            }
        } catch (Exception ee) {
        }
        return result;
    }

    //根据文件名前缀关键字获取目录中的压缩包
    public static File getCacheZipTypeFile(String zipPath,String type){
        // A null or empty type returns null at once, before the folder is read.
        if(TextUtils.isEmpty(type)){
            return null;
        }
        try {
            File zipCacheRootFile = new File(zipPath);
            //判断路径文件夹是否存在
            if (!zipCacheRootFile.exists()) {
                return null;
            }
            //判断文件夹下是否存在文件
            if (zipCacheRootFile.listFiles() == null ||
                    zipCacheRootFile.listFiles().length <= 0) {
                return null;
            }
            for(File file:zipCacheRootFile.listFiles()){
                String fileName = file.getName();
                if(TextUtils.isEmpty(fileName)){
                    continue;
                }
                if(fileName.indexOf("_") == -1){
                    continue;
                }
                String [] array = fileName.split("_");
                if(array == null || array.length <= 0){
                    continue;
                }
                // A name that starts with "_" yields an empty key, which never equals a non-empty
                // type.
                String key = array[0];
                if(type.equals(key)){
                    return file;
                }
            }
        }catch (Exception ee){
        }
        return null;
    }

    /**
     * 加载assets 资源文件中的压缩包文件
     *
     * @param fileName
     * @param outFile
     */
    public static void loadAssetZipFile(String fileName, File outFile) {
        if (TextUtils.isEmpty(fileName)) {
            return;
        }
        if (outFile == null) {
            return;
        }
        if (!outFile.exists()) {
            outFile.mkdirs();
        }
        AssetManager assetManager = BaseApplication.Companion.getContext().getAssets();//获得assets资源管理器
        try {
            String[] files = assetManager.list(fileName);
            if (files != null && files.length > 0) {
                for (String file : files) {
                    // FileOutputStream truncates, so a file already present under the same name is
                    // overwritten.
                    File writerFile = new File(outFile.getAbsolutePath() + File.separator + file);
                    // The output file is created before the asset is opened. A child that fails to
                    // open is logged and leaves an empty file, and the loop moves on.
                    FileOutputStream outputStream = new FileOutputStream(writerFile);//创建写入流对象
                    InputStream inputStream = null;
                    try {
                        inputStream = assetManager.open(fileName + File.separator + file);//获得assets文件的输入流
                        byte[] buf = new byte[1024];
                        int len;
                        while ((len = inputStream.read(buf)) != -1) {
                            outputStream.write(buf, 0, len);//进行文件的写入
                        }
                        outputStream.close();
                        inputStream.close();
                        LogUtil.d("写入成功。。。");
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // The streams may already be closed by the try block. Closing a closed
                        // file stream again has no effect.
                        try {
                            outputStream.close();
                        } catch (IOException e) {
                        }
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (IOException e) {
                            }
                        }
                    }
                }
            }
        } catch (Exception ee) {
        }
    }

    /**
     * 解压缩文件夹
     *
     * @param zipFile
     * @param outFile
     */
    public static File unZip(File zipFile, File outFile) {
        // zip4j extractAll recreates the archive's inner folder structure under outFile. Failures
        // are swallowed, and outFile is returned either way.
        try {
            ZipFile s = new ZipFile(zipFile);
            s.extractAll(outFile.getAbsolutePath());
        } catch (Exception e) {
        }
        return outFile;
    }

    /**
     * 读取文件内容
     *
     * @param file
     */
    public static String readFileContent(File file) {
        // readLine drops line terminators, so lines are joined with no separator: "a\nb" becomes
        // "ab". The joined text is trimmed.
        StringBuilder sb = new StringBuilder();
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
            BufferedReader br = new BufferedReader(isr);
            String line = "";
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            // Closing the reader closes the whole stream chain. The finally block covers the case
            // where an exception skipped this line.
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sb.toString().trim();
    }

    /**
     * Reads an asset as UTF-8 text, or returns "" on an IOException.
     */
    public static String readStringFromAssets(String fileName) {
        String jsonString = "";
        AssetManager manager = BaseApplication.Companion.getContext().getAssets();
        InputStream inputStream = null;
        try {
            inputStream = manager.open(fileName);
            // The buffer is sized from available() and filled by a single read call.
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            jsonString = new String(buffer, Charsets.UTF_8);
            return jsonString;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }

    /**
     * Deletes depth-first and stops at the first child that fails, returning false and leaving the
     * rest in place. A plain file goes straight to delete.
     */
    public static boolean deleteDirCache(File dir) {
        if (dir != null && dir.isDirectory()) {
            for (String children : dir.list()) {
                boolean success = deleteDirCache(new File(dir, children));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    /**
     * Glide's memory cache is cleared first, but only on the main thread. After that the whole
     * FILE_CACHE tree is deleted, the folder itself included.
     */
    public static void clearAllCache(Context context) {
        clearGlideMemory(context);
        File mFile = new File(getDiskCacheRootDir(context), FILE_CACHE);
        if (mFile.exists()) {
            deleteDirCache(mFile);
        }
    }

    public static String getTotalCacheSize(Context context) {
        File mFile = new File(getDiskCacheRootDir(context), FILE_CACHE);
        if (!mFile.exists()) {
            // Returns the literal "0k" without going through formatSize.
            return "0k";
        }
        return getTotalCacheSize(new File(getDiskCacheRootDir(context), FILE_CACHE));
    }

    public static String getTotalCacheSize(File dir) {
        return formatSize(getFolderSize(dir));
    }

    // 格式化文件大小
    public static String formatSize(long fileSize) {
        NumberFormat fnum = NumberFormat.getInstance();
        fnum.setMinimumFractionDigits(0);// 设置小数点后最小位数
        fnum.setMaximumFractionDigits(2);
        fnum.setMaximumIntegerDigits(4);
        fnum.setMinimumIntegerDigits(1);
        // fileSize / 1024 is long division done before widening, so dfileSize is whole kilobytes.
        // 1536 bytes gives 1 and prints "1KB", not "1.5KB".
        double dfileSize = fileSize / 1024;
        if (dfileSize < 1) {
            // Below 1024 bytes the division is exact in BigDecimal and then truncated to two
            // places. 512 bytes prints "0.5KB". 100 bytes gives 0.09765625, truncated to 0.09,
            // which prints "0.09KB".
            return fnum.format(new BigDecimal(fileSize).divide(new BigDecimal(1024)).setScale(2, BigDecimal.ROUND_DOWN).floatValue()) + "KB";
        }
        // 5,242,880 bytes gives 5120 KB, so megaSize is 5.0 and the result is "5MB".
        double megaSize = dfileSize / 1024;
        if (megaSize < 1) {
            return fnum.format(dfileSize) + "KB";
        }
        double gigaSize = megaSize / 1024;
        if (gigaSize < 1) {
            return fnum.format((megaSize)) + "MB";
        }
        double teraSize = gigaSize / 1024;
        if (teraSize < 1) {
            return fnum.format(gigaSize) + "GB";
        }
        return fnum.format(teraSize) + "TB";
    }

    private static boolean checkExitSdCard() {
        String external = Environment.getExternalStorageState();
        // True when external storage is mounted, or when it is built in (not removable).
        return Environment.MEDIA_MOUNTED.equals(external) || !Environment.isExternalStorageRemovable();
    }

    public static String getDiskCacheRootDir(Context context) {
        // getExternalCacheDir can still be null after the storage check passes, so internal cache
        // is the fallback.
        if (checkExitSdCard() && context.getExternalCacheDir() != null) {
            return context.getExternalCacheDir().getAbsolutePath();
        } else {
            return context.getCacheDir().getAbsolutePath();
        }
    }

    /**
     * Same as above, using the application context from BaseApplication.
     */
    public static String getDiskCacheRootDir() {
        return getDiskCacheRootDir(BaseApplication.Companion.getContext());
    }



    /**
     * 计算文件或文件夹大小
     */
    public static long getFolderSize(File dir) {
        // A plain file returns its own length. A folder sums the lengths of every file beneath it,
        // recursively. A null or missing path gives 0.
        long size = 0;
        if (dir != null && dir.exists()) {
            try {
                if (dir.isFile()) {
                    return dir.length();
                } else {
                    for (File file : dir.listFiles()) {
                        if (file.isDirectory()) {
                            size = size + getFolderSize(file);
                        } else {
                            size = size + file.length();
                        }

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return size;
    }


    /**
     * 清除Glide内存缓存，仅在主线程执行
     */
    private static void clearGlideMemory(Context context) {
        try {
            // Glide requires clearMemory on the main thread. From any other thread this step is
            // silently skipped.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.get(context).clearMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 截取文件中的一段数据，并在末尾追加4字节的和校验
     */
    public static byte[] excisionRandomAccessFile(File fileBytes, long offset, long length) {
        // Reads up to length bytes from offset, cut off at the end of the file. The result is that
        // slice plus 4 checksum bytes. File 10 bytes long, offset 8, length 5: lens=2, and the
        // result is 6 bytes.
        if (fileBytes == null || !fileBytes.exists()) {
            return null;
        }
        long endffset = offset + length;
        long mfileLength = fileBytes.length();
        // A negative offset or a non-positive length returns null.
        if (offset < 0 || length <= 0) {
            return null;
        }
        byte[] mByte1;
        byte[] mResult;
        // When offset equals the file length, lens is 0. The result is then 4 bytes that stay
        // zero, because the checksum block is skipped.
        int lens = (int) (Math.min(endffset, mfileLength) - offset);
        mByte1 = new byte[lens];
        mResult = new byte[lens + 4];
        try {
            // 读取文件
            RandomAccessFile e = new RandomAccessFile(fileBytes, "r");
            e.seek(offset);
            e.read(mByte1);
            e.close();
            if (lens > 0) {
                BigDecimal mDecimal = BigDecimal.ZERO;
                for (int j = 0; j < lens; j++) {
                    mResult[j] = mByte1[j];
                    // Each byte is taken as an unsigned value 0–255 through & 0xff before it is
                    // added to the running sum.
                    mDecimal = mDecimal.add(AppTools.textToBigDecimal(mResult[j] & 0xff));
                }
                LogUtil.d("和校验：" + mDecimal.longValue());
                long valLong = mDecimal.longValue();
                // The sum is written big-endian, and only its low 32 bits are kept. Bytes 0x01 and
                // 0xFF sum to 256, which is appended as 00 00 01 00.
                mResult[lens] = (byte) (valLong >> 24 & 0xFF);
                mResult[lens + 1] = (byte) (valLong >> 16 & 0xFF);
                mResult[lens + 2] = (byte) (valLong >> 8 & 0xFF);
                mResult[lens + 3] = (byte) (valLong & 0xFF);
            }
            return mResult;
        } catch (Exception e) {
            return null;
        }
    }
}
