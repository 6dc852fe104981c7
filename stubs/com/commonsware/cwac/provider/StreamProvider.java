// Stand-in for cwac-provider's StreamProvider (not served here): serves the app's assets under
// content://<authority>/<prefix>/assets/<file>, read-only. Only what this app calls.
package com.commonsware.cwac.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

public class StreamProvider extends ContentProvider {

    private static final String PREFIX = "stream";
    private static final String ASSETS = "assets/";

    /**
     * The path segment that comes before the served path in every URI of this provider.
     */
    public static String getUriPrefix(String authority) {
        return PREFIX;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        String path = getPath(uri);
        if (path == null || !path.startsWith(ASSETS)) throw new FileNotFoundException(uri.toString());
        try {
            return getContext().getAssets().openFd(path.substring(ASSETS.length()));
        } catch (IOException e) {
            throw new FileNotFoundException(e.getMessage());
        }
    }

    @Override
    public String getType(Uri uri) {
        String path = getPath(uri);
        return path == null ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(path));
    }

    /**
     * The served path: the segments after the prefix, whether or not its slashes were encoded.
     */
    private String getPath(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments.size() < 2 || !PREFIX.equals(segments.get(0))) return null;
        return TextUtils.join("/", segments.subList(1, segments.size()));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Gives null here, whereas the library's StreamProvider answers with a cursor of the
        // file's name and size.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("read-only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only");
    }
}
