/*
 * Checks the picture lists ScreenshotsUtil reads from the media store. A ContentProvider
 * registered under MediaStore.AUTHORITY answers every query from a fixed table of three pictures
 * in two albums. It tells two kinds of query apart by projection width: three columns get one row
 * per album, any other width gets one path per picture, filtered by album when a selection is
 * given. Before the provider is registered the test expects an empty list, so the same
 * ScreenshotsUtil is checked both without and with a media store.
 */
package dev.imaster.mcpe.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import dev.imaster.host.GameInstalledApplication;
import dev.imaster.mcpe.activity.item.ImageFileItem;

/** The gallery lists read from the device's media store. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GameInstalledApplication.class)
public class ScreenshotsUtilTest {

	/** The device's media store with three pictures in two albums. */
	public static class MediaStoreProvider extends ContentProvider {
		/**
		 * Each row is the album name and the picture path; two pictures are in Screenshots and one
		 * in mcpemaster.
		 */
		private static final String[][] IMAGES = {
				{"Screenshots", "/sdcard/Pictures/Screenshots/a.png"},
				{"Screenshots", "/sdcard/Pictures/Screenshots/b.png"},
				{"mcpemaster", "/sdcard/Pictures/mcpemaster/c.jpg"}};

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			// The cursor takes the caller's projection, and rows are added by position, so values
			// land in whatever columns the caller listed.
			MatrixCursor cursor = new MatrixCursor(projection);
			if (projection.length == 3) {
				// one row per album: album, a picture of it, the number of pictures
				cursor.addRow(new Object[]{"Screenshots", IMAGES[1][1], "2"});
				cursor.addRow(new Object[]{"mcpemaster", IMAGES[2][1], "1"});
				return cursor;
			}
			for (String[] image : IMAGES) {
				// args is read only when a selection is given; with none all three paths are
				// returned, so a query for "mcpemaster" yields only c.jpg.
				if (selection == null || image[0].equals(args[0])) {
					cursor.addRow(new Object[]{image[1]});
				}
			}
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			// The write operations report nothing done, so the table never changes between
			// queries.
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] selectionArgs) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
			return 0;
		}
	}

	@Test
	public void galleryListsPicturesAndAlbums() {
		ScreenshotsUtil util = new ScreenshotsUtil(RuntimeEnvironment.getApplication());
		// no media store: empty lists
		assertEquals(0, util.getAllImageList().size());
		// Registered after the first call so that call finds no provider for the media store.
		Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
		assertEquals(3, util.getAllImageList().size());
		assertEquals(Arrays.asList("/sdcard/Pictures/mcpemaster/c.jpg"), util.getDirImageList("mcpemaster"));
		List<ImageFileItem> albums = util.getAllImageFilesList();
		assertEquals(2, albums.size());
		// the album name is read through the working folder, "/" on a device
		assertTrue(albums.get(0).getFileName().endsWith("Screenshots"));
		assertEquals("/sdcard/Pictures/Screenshots/b.png", albums.get(0).getImagePath());
		assertEquals("2", albums.get(0).getCount());
		// Runs of line breaks collapse to one, so "a\n\n\nb" becomes "a\nb".
		assertEquals("a\nb", ScreenshotsUtil.getStringNoEnter("a\n\n\nb"));
	}
}
