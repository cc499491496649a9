// Stands in for the app maker's backend: the user's profile and real-name certification, file upload
// and the files and images it serves, and the user's vehicles.
package backend;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

final class UserApi {

    private UserApi() {
    }

    static void routes(BackendServer s) {
        Store st = s.st;

        // 13. profile
        s.onUser("j/api/apps/per/userinfo/selectUserInformation", r -> BackendServer.ok("成功", userInfo(r.user)));

        // 8. name, sex, avatar
        s.onUser("j/api/apps/per/userinfo/updInformationById", r -> {
            if (!mine(r)) return BackendServer.fail("无权修改该用户信息");
            int sex = (int) r.num("sex");
            if (sex != 1 && sex != 2) return BackendServer.fail("性别不正确");
            r.user.with("fullname", r.q("fullname")).with("sex", sex).with("imgurl", r.q("imgurl"));
            return BackendServer.ok("修改成功", null);
        });

        // 9. real-name certification: in review (isreal 2) until reviewCertification
        s.onUser("j/api/apps/per/userinfo/updInforSmById", r -> {
            if (!mine(r)) return BackendServer.fail("无权修改该用户信息");
            if (r.q("realname").isEmpty() || r.q("idcardurl1").isEmpty() || r.q("idcardurl2").isEmpty()) {
                return BackendServer.fail("请完善认证信息");
            }
            if (!r.q("idcardno").matches("\\d{17}[\\dXx]|\\d{15}")) return BackendServer.fail("身份证号码格式不正确");
            r.user.with("realname", r.q("realname")).with("idcardno", r.q("idcardno"))
                    .with("idcardurl1", r.q("idcardurl1")).with("idcardurl2", r.q("idcardurl2")).with("isreal", 2);
            return BackendServer.ok("提交成功，请等待审核", null);
        });

        // 10. multipart upload (part "FileName"); data = the URL that serves the file
        s.onUser("j/pc/upload", r -> {
            String ct = r.contentType == null ? "" : r.contentType;
            int at = ct.indexOf("boundary=");
            if (at < 0) return BackendServer.ok("上传失败", null);
            String boundary = "--" + ct.substring(at + 9).replace("\"", "").trim();
            String body = new String(r.body, StandardCharsets.ISO_8859_1);
            int part = body.indexOf(boundary);
            int head = part < 0 ? -1 : body.indexOf("\r\n\r\n", part);
            int end = head < 0 ? -1 : body.indexOf("\r\n" + boundary, head + 4);
            if (end <= head + 4) return BackendServer.ok("上传失败", null);
            Matcher ext = Pattern.compile("filename=\"[^\"]*\\.([A-Za-z0-9]{1,5})\"").matcher(body.substring(part, head));
            String name = "UP" + (++st.seq) + "." + (ext.find() ? ext.group(1).toLowerCase() : "bin");
            st.files.put(name, Arrays.copyOfRange(r.body, head + 4, end));
            return BackendServer.ok("上传成功", s.base + "j/upload/" + name);
        });

        s.onPrefix("j/upload/", r -> {
            String name = r.path.substring("j/upload/".length());
            byte[] b = st.files.get(name);
            return b == null ? null : new BackendServer.Bin(b, mime(name));
        });

        // station photos j/img/area/<id>/<n>.png and space photos j/img/space/<id>.png
        s.onPrefix("j/img/area/", r -> {
            String[] p = r.path.split("/");
            Store.Rec a = p.length == 5 ? st.get("areas", p[3]) : null;
            int n = p.length == 5 ? Integer.parseInt(p[4].replace(".png", "")) : 0;
            if (a == null || n < 1 || n > a.i("photos")) return null;
            return new BackendServer.Bin(png(480, 300,
                    Color.HSBtoRGB(((p[3].hashCode() & 0xff) + n * 40) % 256 / 256f, 0.45f, 0.85f), String.valueOf(n), false), "image/png");
        });
        s.onPrefix("j/img/space/", r -> {
            Store.Rec sp = st.get("spaces", r.path.substring("j/img/space/".length()).replace(".png", ""));
            if (sp == null) return null;
            return new BackendServer.Bin(png(320, 200, 0x39BF5C, sp.s("parkingcode"), false), "image/png");
        });

        // the installation package of the version versionUpdate names
        s.onPrefix("j/download/", r -> {
            if (!r.path.equals("j/download/parking-" + st.version.s("versionname") + ".apk")) return null;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The package is only a zip holding a version.txt with the version name and notes, not
            // an installable Android package, which at least needs an AndroidManifest.xml and
            // signing files.
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry("version.txt"));
                zip.write((st.version.s("versionname") + "\n" + st.version.s("versioninfo")).getBytes(StandardCharsets.UTF_8));
            }
            return new BackendServer.Bin(out.toByteArray(), "application/vnd.android.package-archive");
        });

        // 11. vehicles (Page is always 1: the whole list)
        s.onUser("j/api/travelordermanag/selectBmemberCar", r -> BackendServer.bean(1, "成功", null, vehicles(st, r.user)));

        // 12. delete a vehicle
        s.onUser("j/api/travelordermanag/clearBmemberCar", r -> {
            Store.Rec v = st.get("vehicles", r.q("bMembercarsId"));
            if (v == null || !v.is("b_member_id", r.user.s("b_member_id"))) return BackendServer.fail("车辆不存在");
            st.t("vehicles").remove(v.s("b_membercars_id"));
            return BackendServer.ok("删除成功", null);
        });

        // 7. add a vehicle; edit (no car id is sent) updates the user's vehicle with that plate
        s.onUser("j/api/travelordermanag/saveBmemberCar", r -> saveVehicle(st, r, false));
        s.onUser("j/api/travelordermanag/editBmemberCar", r -> saveVehicle(st, r, true));
    }

    private static boolean mine(BackendServer.Req r) {
        return r.q("bMemberId").isEmpty() || r.q("bMemberId").equals(r.user.s("b_member_id"));
    }

    static Store.Rec userInfo(Store.Rec u) {
        return new Store.Rec().with("b_member_id", u.s("b_member_id")).with("mobile", u.s("mobile"))
                .with("fullname", u.s("fullname")).with("sex", u.i("sex")).with("imgurl", u.s("imgurl"))
                .with("isreal", u.i("isreal")).with("realname", u.s("realname")).with("idcardno", u.s("idcardno"))
                .with("idcardurl1", u.s("idcardurl1")).with("idcardurl2", u.s("idcardurl2"));
    }

    static List<Store.Rec> vehicles(Store st, Store.Rec u) {
        List<Store.Rec> out = new ArrayList<>();
        for (Store.Rec v : st.rows("vehicles", v -> v.is("b_member_id", u.s("b_member_id")))) out.add(new Store.Rec(v));
        return out;
    }

    private static Object saveVehicle(Store st, BackendServer.Req r, boolean edit) {
        if (!mine(r)) return BackendServer.fail("无权修改该用户信息");
        String plate = r.q("licenseplate").toUpperCase();
        int istemp = (int) r.num("istemp");
        // istemp 0: new energy, 8 characters; 1: fuel, 7 characters
        if ((istemp != 0 && istemp != 1) || plate.length() != (istemp == 0 ? 8 : 7)
                || !plate.matches("[\\u4e00-\\u9fa5][A-Z][A-Z0-9]+")) {
            return BackendServer.fail("车牌号格式不正确");
        }
        String uid = r.user.s("b_member_id");
        Store.Rec same = st.first("vehicles", v -> v.is("b_member_id", uid) && v.is("licenseplate", plate));
        if (edit) {
            if (same == null) return BackendServer.fail("未找到该车辆");
            same.with("istemp", istemp).with("modifydate", Store.now());
            return BackendServer.ok("修改成功", null);
        }
        if (same != null) return BackendServer.fail("该车辆已绑定");
        st.add("vehicles", new Store.Rec().with("b_member_id", uid).with("licenseplate", plate)
                .with("istemp", istemp).with("createdate", Store.now()));
        return BackendServer.ok("添加成功", null);
    }

    private static String mime(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".webp")) return "image/webp";
        return "application/octet-stream";
    }

    // seven-segment bits a..g for 0-9 (no fonts needed)
    private static final int[] SEGMENTS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};

    /** A PNG of one colour showing the digits of the text (the captcha answer, a photo number). */
    static byte[] png(int w, int h, int rgb, String text, boolean noise) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        Color bg = new Color(rgb & 0xFFFFFF);
        g.setColor(bg);
        g.fillRect(0, 0, w, h);
        Random random = new Random(text.hashCode());
        if (noise) {
            for (int i = 0; i < 8; i++) {
                g.setColor(new Color(150 + random.nextInt(80), 150 + random.nextInt(80), 150 + random.nextInt(80)));
                g.drawLine(random.nextInt(w), random.nextInt(h), random.nextInt(w), random.nextInt(h));
            }
        }
        String digits = text.replaceAll("\\D", "");
        int dh = h * 6 / 10, dw = dh / 2, t = Math.max(2, dh / 10), gap = dw / 2;
        int x = (w - digits.length() * (dw + gap) + gap) / 2, y = (h - dh) / 2;
        boolean dark = bg.getRed() * 299 + bg.getGreen() * 587 + bg.getBlue() * 114 > 128000;
        for (char c : digits.toCharArray()) {
            g.setColor(noise ? new Color(random.nextInt(90), random.nextInt(90), 60 + random.nextInt(90))
                    : dark ? Color.DARK_GRAY : Color.WHITE);
            int bits = SEGMENTS[c - '0'];
            int[][] seg = {{x, y, dw, t}, {x + dw - t, y, t, dh / 2}, {x + dw - t, y + dh / 2, t, dh / 2},
                    {x, y + dh - t, dw, t}, {x, y + dh / 2, t, dh / 2}, {x, y, t, dh / 2}, {x, y + dh / 2 - t / 2, dw, t}};
            for (int i = 0; i < 7; i++) if ((bits >> i & 1) == 1) g.fillRect(seg[i][0], seg[i][1], seg[i][2], seg[i][3]);
            x += dw + gap;
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
