package stubs.phone;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import java.io.File;
import java.io.FileNotFoundException;
import java.net.URLConnection;

/**
 * Stand-in for the phone's media store, the system's MediaProvider (authority "media"), which Robolectric does not
 * have; the start installs it. Its table of files holds the pictures `photos DIR` puts in it, as the media scanner
 * would; a query (the columns, selection, sort order and limit the caller gives) runs on that table, and a
 * picture's content Uri opens its file.
 */
public final class Gallery extends ContentProvider {
  private final SQLiteDatabase db = SQLiteDatabase.create(null);

  /** Puts the pictures in the folder into the phone's media store; how many. */
  public static int add(Context context, File dir) {
    int added = 0;
    for (File f : dir.listFiles()) {
      String mime = URLConnection.guessContentTypeFromName(f.getName());
      if (mime == null || !mime.startsWith("image/")) continue;
      BitmapFactory.Options size = new BitmapFactory.Options();
      size.inJustDecodeBounds = true;
      BitmapFactory.decodeFile(f.getAbsolutePath(), size);
      ContentValues v = new ContentValues();
      v.put("_data", f.getAbsolutePath());
      v.put("_display_name", f.getName());
      v.put("mime_type", mime);
      v.put("media_type", MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
      v.put("width", size.outWidth);
      v.put("height", size.outHeight);
      v.put("_size", f.length());
      v.put("bucket_id", dir.getAbsolutePath().hashCode());
      v.put("bucket_display_name", dir.getName());
      v.put("date_added", f.lastModified() / 1000);
      v.put("date_modified", f.lastModified() / 1000);
      context.getContentResolver().insert(MediaStore.Files.getContentUri("external"), v);
      added++;
    }
    return added;
  }

  @Override
  public boolean onCreate() {
    db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, mime_type TEXT,"
        + " media_type INTEGER, width INTEGER, height INTEGER, duration INTEGER DEFAULT 0, orientation INTEGER DEFAULT 0,"
        + " _size INTEGER, bucket_id INTEGER, bucket_display_name TEXT, date_added INTEGER, date_modified INTEGER)");
    return true;
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    return Uri.withAppendedPath(uri, String.valueOf(db.insert("files", null, values)));
  }

  @Override
  public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal signal) {
    String limit = args == null ? null : args.getString(ContentResolver.QUERY_ARG_SQL_LIMIT);
    return args == null ? query(uri, projection, null, null, null) : query(uri, projection,
        args.getString(ContentResolver.QUERY_ARG_SQL_SELECTION), args.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS),
        args.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, "_id") + (limit == null ? "" : " LIMIT " + limit));
  }

  /** The files (all of them, or the pictures' table, external/images/media); it keeps no thumbnails. */
  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
    if (!uri.getPath().startsWith("/external/file") && !uri.getPath().startsWith("/external/images/media")) return null;
    return db.rawQuery("SELECT " + (projection == null ? "*" : String.join(", ", projection)) + " FROM files"
        + (selection == null ? "" : " WHERE " + selection) + (sort == null ? "" : " ORDER BY " + sort), args);
  }

  @Override
  public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
    try (Cursor c = db.rawQuery("SELECT _data FROM files WHERE _id = ?", new String[] {uri.getLastPathSegment()})) {
      if (!c.moveToFirst()) throw new FileNotFoundException(uri.toString());
      return ParcelFileDescriptor.open(new File(c.getString(0)), ParcelFileDescriptor.parseMode(mode));
    }
  }

  @Override
  public String getType(Uri uri) {
    return null;
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] args) {
    return 0;
  }

  @Override
  public int delete(Uri uri, String selection, String[] args) {
    return 0;
  }
}
