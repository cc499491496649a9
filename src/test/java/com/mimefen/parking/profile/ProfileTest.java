/*
 * Robolectric tests that drive the profile screens from a logged-in MainActivity and check what
 * they show, what lands in the "zw_park_service" preferences, and what the server stores. Each
 * test reaches MessageActivity through the drawer, then clicks through started activities, popups
 * and dialogs, feeding camera, gallery, permission and download results back by hand. Photos are
 * real JPEGs, either written to the file a camera intent names or served through the content
 * resolver; uploaded images are fetched back over HTTP to check their size. The static helpers
 * keep no state and read views, preferences and the latest popup or dialog through Robolectric
 * shadows.
 */
package com.mimefen.parking.profile;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.mimefen.parking.AppConfig;
import com.mimefen.parking.AppTestBase;
import com.mimefen.parking.R;
import com.mimefen.parking.ui.MainActivity;
import com.mimefen.parking.ui.sideslip.BeingCertifiedActivity;
import com.mimefen.parking.ui.sideslip.CertificationActivity;
import com.mimefen.parking.ui.sideslip.CertificationNotPassActivity;
import com.mimefen.parking.ui.sideslip.EditUserInfoActivity;
import com.mimefen.parking.ui.sideslip.MessageActivity;
import com.mimefen.parking.ui.sideslip.NicknameActivity;
import com.mimefen.parking.ui.sideslip.RedactPhoneNumberActivity;
import com.mimefen.parking.ui.sideslip.PreferSetActivity;
import com.mimefen.parking.ui.sideslip.PushSetActivity;
import com.mimefen.parking.ui.sideslip.SetActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 10: the profile, editing it, real-name certification and the settings. */
public class ProfileTest extends AppTestBase {

    /** Statics outlive a test here, not its storage folders: the support FileProvider's cached roots go. */
    @Test
    public void profileShowsTheStoredCopyAtOnceThenTheStandInsAndTheBadgeByState() {
        MainActivity main = login("13900001111", "654321");
        ActivityController<MessageActivity> c = openProfile(main);
        MessageActivity msg = c.get();
        // at once, before the stand-in answers: the login data (no name: the masked phone)
        assertEquals(Arrays.asList("139****1111", "未设置", "女", "13900001111"), profileTexts(msg));
        // The rest of the lifecycle lets the screen's request go out; its answer is stored under
        // user_info, which the wait checks for the member id.
        c.start().postCreate(null).resume().visible();
        waitUntil("the stand-in's profile", () -> userInfo(msg).contains("\"b_member_id\":\"U2\""));
        assertEquals(R.drawable.icon_shiming, badge(msg));

        // the review passes: the next visit shows the stored copy first, then the new state
        server.reviewCertification("13900001111", true);
        // The old screen is finished before a second one is built, so follow-up lookups on main
        // see the new start, not a leftover one.
        msg.finish();
        c = openProfile(main);
        MessageActivity again = c.get();
        // Before the new screen runs any further, the badge still reflects the stored copy from
        // the first visit, even though the review has already passed on the server.
        assertEquals(R.drawable.icon_shiming, badge(again));
        c.start().postCreate(null).resume().visible();
        waitUntil("certified", () -> userInfo(again).contains("\"isreal\":1"));
        assertEquals(R.mipmap.icon_yirenzheng, badge(again));
        // The certified badge must no longer react to taps.
        assertFalse(again.findViewById(R.id.im_attestation).isClickable());
    }

    @Test
    public void editingTheProfileUploadsACameraPhotoAndSavesNameSexAndShowsThemInProfileAndDrawer() throws Exception {
        // With the camera already granted, the popup's camera entry starts the capture intent at
        // once; the certification test below shows the request path when it is not granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = login("13812345678", "123456");
        MessageActivity msg = profile(main);
        msg.findViewById(R.id.tv_bianji).performClick();
        EditUserInfoActivity edit = follow(msg, EditUserInfoActivity.class);
        assertEquals("张三", text(edit, R.id.tv_name));

        // avatar: the popup's camera entry, the camera app writes a photo, it is cropped and uploaded
        edit.findViewById(R.id.rl_head).performClick();
        popup(R.id.tv_camera).performClick();
        Intent camera = shadowOf(edit).peekNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // No camera app runs under Robolectric, so the test writes a 640 x 480 JPEG to the file
        // behind EXTRA_OUTPUT itself; the result below carries no data, so the screen has to read
        // the file it named.
        Files.write(providedFile(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).toPath(), jpeg(640, 480));
        shadowOf(edit).receiveResult(camera, Activity.RESULT_OK, null);
        waitUntil("the uploaded avatar shown", () -> shown(edit, R.id.iv_head));

        // name, sex and phone through their screens and popup
        idle(50);
        edit.findViewById(R.id.rl_name).performClick();
        NicknameActivity nick = follow(edit, NicknameActivity.class);
        ((EditText) nick.findViewById(R.id.et_nickname)).setText("李四");
        nick.findViewById(R.id.tv_save).performClick();
        // NicknameActivity was started for result, so its result has to be handed back by hand
        // before the edit screen shows the new name.
        backFrom(nick, edit);
        idle(50);
        edit.findViewById(R.id.rl_sex).performClick();
        popup(R.id.tv_woman).performClick();
        idle(50);
        edit.findViewById(R.id.rl_phone).performClick();
        RedactPhoneNumberActivity phone = follow(edit, RedactPhoneNumberActivity.class);
        ((EditText) phone.findViewById(R.id.et_phone)).setText("13700001234");
        phone.findViewById(R.id.tv_save).performClick();
        backFrom(phone, edit);
        // The edited values are shown on the edit screen right away, before anything is saved.
        assertEquals(Arrays.asList("李四", "女", "13700001234"),
                Arrays.asList(text(edit, R.id.tv_name), text(edit, R.id.tv_sex), text(edit, R.id.tv_phone)));

        // leaving unsaved asks first; 取消 stays
        edit.onBackPressed();
        // Leaving with unsaved edits opens a confirmation dialog instead of finishing; the
        // assertions check its message and that the screen is still open after the positive
        // button.
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("内容已更改，是否放弃", shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(50);
        assertFalse(edit.isFinishing());

        edit.findViewById(R.id.tv_save).performClick();
        waitUntil("saved", edit::isFinishing);
        backFrom(edit, msg);
        waitUntil("the saved profile", () -> userInfo(msg).contains("李四"));
        // After saving, the header shows the new name instead of the masked phone, while tv_phone
        // still holds the number used at login, not the one typed on the phone screen.
        assertEquals(Arrays.asList("李四", "李四", "女", "13812345678"), profileTexts(msg));
        // the stand-in serves the cropped avatar (200 x 200) at the saved URL
        String url = new JSONObject(userInfo(msg)).getString("imgurl");
        // The message part of assertTrue is the URL itself, so a failure shows what was stored.
        assertTrue(url, url.startsWith(AppConfig.BASE_URL + "j/upload/"));
        // The image is read over HTTP from the server, proving the upload really happened: a 640 x
        // 480 photo comes back as 200 x 200.
        BufferedImage avatar = ImageIO.read(new URL(url));
        assertEquals(Arrays.asList(200, 200), Arrays.asList(avatar.getWidth(), avatar.getHeight()));
        // the drawer shows the new name when the home screen comes back
        msg.onBackPressed();
        // Cycling the home screen through pause, stop, restart and resume makes the drawer read
        // the stored profile again.
        mainController.pause().stop().restart().resume();
        assertEquals("李四", text(main, R.id.tv_phone));
    }

    @Test
    public void certificationNeedsAllFourThenIsInReviewAndARejectedOneLeadsToCertifyingAgain() throws Exception {
        MainActivity main = login("13900001111", "654321");
        MessageActivity msg = profile(main);
        // The certification flow below needs all four fields: name, ID number, front and back
        // photo; each commit before the fourth is filled must answer with the same incomplete-form
        // toast.
        msg.findViewById(R.id.im_attestation).performClick();
        CertificationActivity cert = follow(msg, CertificationActivity.class);

        // each missing one stops the submit
        commit(cert, "请完善信息后再提交");
        ((EditText) cert.findViewById(R.id.et_name)).setText("李四");
        ((EditText) cert.findViewById(R.id.et_id_card)).setText("430102199202021234");
        commit(cert, "请完善信息后再提交");
        // front side from the camera, once the user allowed it
        cert.findViewById(R.id.rl_id_card_one).performClick();
        popup(R.id.tv_camera).performClick();
        // The camera was not granted here, so the popup's camera entry must first ask for exactly
        // the CAMERA permission.
        ShadowActivity.PermissionsRequest ask = shadowOf(cert).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.CAMERA), Arrays.asList(ask.requestedPermissions));
        // getNext consumes the permission-request intent, so the peek below sees the camera intent
        // started after the grant.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", // the system asks first, no camera yet
                shadowOf(cert).getNextStartedActivityForResult().intent.getAction());
        shadowOf(cert.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The user's answer is simulated by calling the callback directly, with the grant also
        // recorded on the application so the permission check passes.
        cert.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent camera = shadowOf(cert).peekNextStartedActivityForResult().intent;
        Files.write(providedFile(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).toPath(), jpeg(640, 480));
        shadowOf(cert).receiveResult(camera, Activity.RESULT_OK, null);
        waitUntil("the front shown", () -> shown(cert, R.id.iv_id_card_one));
        commit(cert, "请完善信息后再提交");
        // back side picked from the gallery
        cert.findViewById(R.id.rl_id_card_tow).performClick();
        popup(R.id.tv_album).performClick();
        Intent gallery = shadowOf(cert).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        byte[] photo = jpeg(480, 640);
        // The supplier hands out a fresh stream on each open, so the screen can read the picked
        // Uri more than once.
        shadowOf(cert.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(photo));
        shadowOf(cert).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        waitUntil("the back shown", () -> shown(cert, R.id.iv_id_card_tow));

        commit(cert, "提交成功");
        assertTrue(cert.isFinishing());
        backFrom(cert, msg);
        // isreal moves to 2 once the submission is stored, and the profile badge changes with it.
        waitUntil("in review", () -> userInfo(msg).contains("\"isreal\":2"));
        JSONObject info = new JSONObject(userInfo(msg));
        // Both ID photos went in at 640 and 480 pixels wide; each stored image must come back at
        // most 300 pixels wide.
        for (String side : new String[]{"idcardurl1", "idcardurl2"}) {
            assertTrue(side, ImageIO.read(new URL(info.getString(side))).getWidth() <= 300);
        }
        assertEquals(R.mipmap.icon_renzhengzhong, badge(msg));
        msg.findViewById(R.id.im_attestation).performClick();
        follow(msg, BeingCertifiedActivity.class);

        // rejected: the badge leads to the not-passed screen, and from there to the form again
        server.reviewCertification("13900001111", false);
        msg.finish();
        MessageActivity again = profile(main);
        waitUntil("rejected", () -> userInfo(again).contains("\"isreal\":3"));
        assertEquals(R.mipmap.icon_chongxinrenzheng, badge(again));
        again.findViewById(R.id.im_attestation).performClick();
        CertificationNotPassActivity notPass = follow(again, CertificationNotPassActivity.class);
        notPass.findViewById(R.id.bn_recertification).performClick();
        follow(notPass, CertificationActivity.class);
    }

    @Test
    public void settingsShowAndCleanTheCacheCheckTheVersionAndKeepThePreferences() throws Exception {
        // Mounted external storage is needed for the external cache dir and for the download
        // target below.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // as on a device, Download/ lies in the external storage
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        MainActivity main = startMain();
        File cached = new File(main.getExternalCacheDir(), "tiles.bin");
        // 3072 zero bytes in the external cache: 3072 / 1024 gives the "3.00KB" shown; after
        // cleaning, the label reads "0K" and the file is gone.
        Files.write(cached.toPath(), new byte[3072]);
        main.findViewById(R.id.ll_set).performClick();
        SetActivity set = follow(main, SetActivity.class);
        assertEquals("3.00KB", text(set, R.id.tv_storage_size));
        set.findViewById(R.id.ly_clean_storage).performClick();
        assertEquals("缓存已清除", lastToast());
        assertEquals("0K", text(set, R.id.tv_storage_size));
        assertFalse(cached.exists());

        // the same version: no dialog; a newer one: the (blank) update dialog, then the download
        idle(50);
        set.findViewById(R.id.ly_check_update).performClick();
        // Against the server's current version, the check only toasts and shows no dialog; a
        // higher version set below makes it open the update dialog.
        waitUntil("same version", () -> "您已是最新版本".equals(lastToast()));
        assertNull(ShadowDialog.getLatestDialog());
        server.setAppVersion("1.2.1.0.0", "新版本");
        set.findViewById(R.id.ly_check_update).performClick();
        waitUntil("the update dialog", () -> ShadowDialog.getLatestDialog() != null);
        // The write permission is granted before the dialog's tv_cancel is tapped, and a download
        // request must be queued afterwards.
        shadowOf(set.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        idle(50);
        DownloadManager dm = (DownloadManager) set.getSystemService(Context.DOWNLOAD_SERVICE);
        long id;
        // The query without filters returns every queued download; the first row's id identifies
        // the request made by the update.
        try (Cursor c = dm.query(new DownloadManager.Query())) {
            assertTrue(c.moveToFirst());
            id = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_ID));
        }
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(dm).getRequest(id));
        // The download URL is built from the version offered by the server.
        assertEquals(AppConfig.BASE_URL + "j/download/parking-1.2.1.0.0.apk", request.getUri().toString());
        // the download manager fetches the stand-in's package and reports it; the installer opens
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "parking-1.2.1.0.0.apk");
        apk.getParentFile().mkdirs();
        // The shadow download manager fetches nothing, so the test copies the package from the
        // server into Download/ itself before reporting completion.
        try (InputStream in = new URL(request.getUri().toString()).openStream()) {
            Files.copy(in, apk.toPath());
        }
        // Allowing package installs lets the completion broadcast lead to the installer intent.
        shadowOf(set.getPackageManager()).setCanRequestPackageInstalls(true);
        set.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        idle(50);
        // On completion the app stores the package path under download_ok and starts an
        // ACTION_VIEW intent with the package-archive type.
        assertEquals(apk.getPath(), prefs(set).getString("download_ok", ""));
        Intent install = shadowOf(set).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());

        // the preference screen keeps the Bluetooth lowering switch; the push screen shows its own
        idle(50);
        set.findViewById(R.id.ly_preference_text).performClick();
        PreferSetActivity prefer = follow(set, PreferSetActivity.class);
        Switch ble = prefer.findViewById(R.id.sw_ble_set);
        assertTrue(ble.isChecked());
        ble.performClick();
        // The false default makes this assertion fail unless the click actually stored false; the
        // switch started checked.
        assertFalse(prefs(prefer).getBoolean("spBleFalldown", true));
        idle(50);
        set.findViewById(R.id.ly_push_text).performClick();
        assertTrue(((Switch) follow(set, PushSetActivity.class).findViewById(R.id.sw_push_set)).isChecked());
    }

    /** Taps the drawer's profile entry and creates the screen (the looper has not run: no answer yet). */
    private static ActivityController<MessageActivity> openProfile(MainActivity main) {
        // Only create runs, so the caller can look at the screen before the looper delivers any
        // network answer.
        main.findViewById(R.id.ll_personage_message).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MessageActivity.class, next).create();
    }

    /** The profile screen opened from the drawer, once the stand-in's copy is stored. */
    private static MessageActivity profile(MainActivity main) {
        MessageActivity msg = openProfile(main).start().postCreate(null).resume().visible().get();
        // user_info reads as "" until something is stored, so the wait ends once the profile
        // answer is saved.
        waitUntil("the profile", () -> !userInfo(msg).isEmpty());
        return msg;
    }

    /** Hands the result of a screen started for result back to the screen that started it. */
    private static void backFrom(Activity child, Activity parent) {
        // The child's own intent is passed as the request, so the parent matches it to the request
        // it made when it started the child for result.
        shadowOf(parent).receiveResult(child.getIntent(),
                shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /**
     * The application shadow keeps the latest popup window, so this finds entries such as
     * tv_camera or tv_woman in whichever popup was shown last.
     */
    private static View popup(int id) {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    private static void commit(CertificationActivity cert, String toast) {
        // Clearing the toasts first keeps a toast left from an earlier commit from satisfying the
        // wait for this one.
        ShadowToast.reset();
        idle(50);
        cert.findViewById(R.id.btn_commit).performClick();
        waitUntil(toast, () -> toast.equals(lastToast()));
    }

    /** Glide shows the loaded image (not the placeholder or error art). */
    private static boolean shown(Activity a, int id) {
        // A placeholder or error drawable is not a GlideBitmapDrawable, so this is true only once
        // the photo itself is loaded.
        return ((ImageView) a.findViewById(id)).getDrawable().getCurrent() instanceof GlideBitmapDrawable;
    }

    /** The file behind a Uri of the app's FileProvider (root "external" = the external storage). */
    private static File providedFile(Uri uri) {
        // The first path segment must be the root "external"; the rest is relative to the external
        // storage, so "/external/a/b.jpg" maps to a/b.jpg under that directory.
        assertEquals("external", uri.getPathSegments().get(0));
        return new File(Environment.getExternalStorageDirectory(), uri.getPath().substring("/external/".length()));
    }

    /** A real JPEG photo, as a camera app or the gallery hands it over. */
    private static byte[] jpeg(int w, int h) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // An all-black RGB image of the given size, encoded as JPEG so the app decodes a real
        // photo.
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "jpg", out);
        return out.toByteArray();
    }

    private static List<String> profileTexts(Activity a) {
        return Arrays.asList(text(a, R.id.tv_phone_nnumber), text(a, R.id.tv_name), text(a, R.id.tv_sex), text(a, R.id.tv_phone));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int badge(Activity a) {
        // The shadow records which resource the drawable was inflated from, so the badge is
        // compared by resource id.
        return shadowOf(((ImageView) a.findViewById(R.id.im_attestation)).getDrawable()).getCreatedFromResId();
    }

    private static SharedPreferences prefs(Context c) {
        // The same preference file the app's user_info, download_ok and spBleFalldown keys are
        // read from.
        return c.getSharedPreferences("zw_park_service", Context.MODE_PRIVATE);
    }

    private static String userInfo(Context c) {
        return prefs(c).getString("user_info", "");
    }
}
