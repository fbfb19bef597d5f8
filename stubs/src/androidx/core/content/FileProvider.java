/*
 * Only cache-path and files-path entries are honoured, and the paths XML is parsed again on every
 * lookup instead of being cached per authority.
 */
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

/**
 * Stand-in for androidx's FileProvider (not served for this build): serves the files under the roots
 * that its paths resource (meta-data android.support.FILE_PROVIDER_PATHS) names, as content:// URIs
 * of the form content://authority/root-name/relative-path.
 */
public class FileProvider extends ContentProvider {
    private static final String PATHS = "android.support.FILE_PROVIDER_PATHS";

    @Override
    public boolean onCreate() {
        return true;
    }

    private static Map<String, File> roots(Context context, String authority) throws IOException {
        ProviderInfo info = context.getPackageManager().resolveContentProvider(authority, PackageManager.GET_META_DATA);
        if (info == null) {
            throw new IllegalArgumentException("No FileProvider for " + authority);
        }
        Map<String, File> roots = new LinkedHashMap<>();
        try (XmlResourceParser parser = info.loadXmlMetaData(context.getPackageManager(), PATHS)) {
            if (parser == null) {
                throw new IllegalArgumentException("Missing " + PATHS + " meta-data");
            }
            for (int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type != XmlPullParser.START_TAG) {
                    continue;
                }
                File base = "cache-path".equals(parser.getName()) ? context.getCacheDir()
                        : "files-path".equals(parser.getName()) ? context.getFilesDir() : null;
                if (base != null) {
                    String path = parser.getAttributeValue(null, "path");
                    roots.put(parser.getAttributeValue(null, "name"), new File(base, path == null ? "" : path).getCanonicalFile());
                }
            }
        } catch (org.xmlpull.v1.XmlPullParserException e) {
            throw new IOException(e);
        }
        return roots;
    }

    public static Uri getUriForFile(Context context, String authority, File file) {
        try {
            String path = file.getCanonicalPath();
            for (Map.Entry<String, File> root : roots(context, authority).entrySet()) {
                String rootPath = root.getValue().getPath();
                if (path.startsWith(rootPath + File.separator)) {
                    // The first root in declaration order wins here, where androidx picks the root
                    // with the longest matching path.
                    return new Uri.Builder().scheme("content").authority(authority)
                            .encodedPath(Uri.encode(root.getKey()) + "/" + Uri.encode(path.substring(rootPath.length() + 1), "/")).build();
                }
            }
            throw new IllegalArgumentException("Failed to find configured root that contains " + path);
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private File fileFor(Uri uri) throws IOException {
        String encoded = uri.getEncodedPath().substring(1);
        int slash = encoded.indexOf('/');
        File root = roots(getContext(), uri.getAuthority()).get(Uri.decode(encoded.substring(0, slash)));
        File file = new File(root, Uri.decode(encoded.substring(slash + 1))).getCanonicalFile();
        if (root == null || !file.getPath().startsWith(root.getPath() + File.separator)) {
            throw new SecurityException("Outside the configured roots: " + uri);
        }
        return file;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        try {
            // The mode is ignored and the file is always opened read-only, while androidx parses
            // the mode string.
            return ParcelFileDescriptor.open(fileFor(uri), ParcelFileDescriptor.MODE_READ_ONLY);
        } catch (IOException e) {
            throw new FileNotFoundException(e.getMessage());
        }
    }

    @Override
    public String getType(Uri uri) {
        // Only .apk gets a specific type, whereas androidx looks up the file's extension in
        // MimeTypeMap.
        return uri.getPath().endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        try {
            File file = fileFor(uri);
            // The projection is ignored, whereas androidx returns only the requested display-name
            // and size columns.
            MatrixCursor cursor = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            cursor.addRow(new Object[] {file.getName(), file.length()});
            return cursor;
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("No external inserts");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Always throws, whereas androidx deletes the file and returns 1 or 0.
        throw new UnsupportedOperationException("No external deletes");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("No external updates");
    }
}
