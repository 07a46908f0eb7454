/*
 * Tests DBUtil.copyRawDBToApkDb, which unpacks a zipped database from a raw resource into a
 * folder, and DBUtil's data-folder paths. The test application swaps in a Resources whose
 * openRawResource serves the static zip bytes for one id. Each test builds those bytes with zipDb
 * before each copy, then checks the boolean result and the file's content.
 */
package com.valvavo.android.answer.mo.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import com.valvavo.android.answer.TestAppApplication;
import com.zalvabex.feichang.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = DBUtilTest.ZippedDbApp.class)
public class DBUtilTest {
    /** The resource id a caller would pass for its res/raw zip; this app ships none. */
    private static final int ZIPPED_DB = R.mipmap.ic_launcher;
    /**
     * Static so the nested application class can read it. Each test sets it through zipDb before a
     * copy, and openRawResource reads it at call time, so the latest zipDb wins.
     */
    private static byte[] zip;

    /** Serves {@link #zip} as the raw resource ZIPPED_DB. */
    public static class ZippedDbApp extends TestAppApplication {
        @Override
        public Resources getResources() {
            Resources base = super.getResources();
            // Built from the base's assets, metrics and configuration, so every id other than
            // ZIPPED_DB behaves as before.
            return new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                @Override
                public InputStream openRawResource(int id) {
                    // A new stream on each call, so a second copy in the same test reads the
                    // archive from its first byte.
                    return id == ZIPPED_DB ? new ByteArrayInputStream(zip) : super.openRawResource(id);
                }
            };
        }
    }

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Replaces zip with an archive holding one entry named QUESTION_DB_NAME whose bytes are the
     * UTF-8 form of content.
     */
    private static void zipDb(String content) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the ZipOutputStream finishes the archive, so the bytes are only taken after the
        // try block ends.
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            out.putNextEntry(new ZipEntry(DBUtil.QUESTION_DB_NAME));
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
        zip = bytes.toByteArray();
    }

    @Test
    public void unzipsOnceUnlessForced() throws IOException {
        // The trailing slash matters because the file path is made by appending the name to dir.
        String dir = folder.getRoot() + "/databases/";
        File db = new File(dir + DBUtil.QUESTION_DB_NAME);
        zipDb("first");
        assertTrue(DBUtil.copyRawDBToApkDb(ZIPPED_DB, dir, DBUtil.QUESTION_DB_NAME, false));
        assertEquals("first", new String(Files.readAllBytes(db.toPath()), StandardCharsets.UTF_8));

        zipDb("second");
        // An existing file is not rewritten without force, even though the archive now holds
        // different content, and the call returns false.
        assertFalse(DBUtil.copyRawDBToApkDb(ZIPPED_DB, dir, DBUtil.QUESTION_DB_NAME, false));
        assertEquals("first", new String(Files.readAllBytes(db.toPath()), StandardCharsets.UTF_8));

        // With force true, the archive is unpacked again over the existing file.
        assertTrue(DBUtil.copyRawDBToApkDb(ZIPPED_DB, dir, DBUtil.QUESTION_DB_NAME, true));
        assertEquals("second", new String(Files.readAllBytes(db.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void cutArchiveLeavesNoFileAndTheNextCopyWrites() throws IOException {
        String dir = folder.getRoot() + "/databases/";
        File db = new File(dir + DBUtil.QUESTION_DB_NAME);
        // 64 KiB of seeded random bytes barely compress, so the entry's data fills most of the
        // archive and halving it cuts through that data.
        byte[] content = new byte[64 * 1024];
        new Random(1).nextBytes(content);
        zipDb(new String(content, StandardCharsets.ISO_8859_1));
        // Keeping only the first half drops the end of the entry and the archive's closing
        // records, so reading stops with an IOException.
        zip = Arrays.copyOf(zip, zip.length / 2);
        assertThrows(IOException.class, () -> DBUtil.copyRawDBToApkDb(ZIPPED_DB, dir, DBUtil.QUESTION_DB_NAME, false));
        // A failed unpack leaves no partial file behind.
        assertFalse(db.exists());

        zipDb("whole");
        // With no file present, a non-forced copy runs and returns true.
        assertTrue(DBUtil.copyRawDBToApkDb(ZIPPED_DB, dir, DBUtil.QUESTION_DB_NAME, false));
        assertEquals("whole", new String(Files.readAllBytes(db.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void applicationDirIsTheDataDir() {
        String dataDir = RuntimeEnvironment.getApplication().getApplicationInfo().dataDir;
        assertEquals(dataDir, DBUtil.getApplicationDir(RuntimeEnvironment.getApplication()));
        // APK_DB_PATH is the application's data folder followed by "/databases/".
        assertEquals(dataDir + "/databases/", DBUtil.APK_DB_PATH);
    }
}
