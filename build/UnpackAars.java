// Build step: Maven puts no AAR on a class path, so this copies the classes of each AAR in the first folder
// into the second one. Like the Android build's jetifier, it renames the support-library classes that
// ARouter names to their androidx ones, in the UTF-8 entries of each class file's constant pool.
import java.io.*;
import java.nio.file.*;
import java.util.zip.*;

public class UnpackAars {
    static final String[][] RENAMES = {
            {"android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat"},
            {"android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat"},
            {"android/support/annotation/", "androidx/annotation/"}};

    public static void main(String[] args) throws IOException {
        for (File aar : new File(args[0]).listFiles()) {
            try (ZipFile zip = new ZipFile(aar)) {
                ZipEntry jar = zip.getEntry("classes.jar");
                if (jar == null) continue;
                ZipInputStream in = new ZipInputStream(zip.getInputStream(jar));
                for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                    if (!entry.getName().endsWith(".class")) continue;
                    Path out = Paths.get(args[1], entry.getName());
                    Files.createDirectories(out.getParent());
                    Files.write(out, rename(in.readAllBytes()));
                }
            }
        }
    }

    static byte[] rename(byte[] classFile) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(classFile));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.write(in.readNBytes(8));
        int count = in.readUnsignedShort();
        out.writeShort(count);
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            if (tag == 1) {
                String utf8 = in.readUTF();
                for (String[] rename : RENAMES) utf8 = utf8.replace(rename[0], rename[1]);
                out.writeUTF(utf8);
            } else if (tag == 5 || tag == 6) { // long and double take two entries
                out.write(in.readNBytes(8));
                i++;
            } else {
                out.write(in.readNBytes(tag == 15 ? 3 : tag == 7 || tag == 8 || tag == 16 || tag >= 19 ? 2 : 4));
            }
        }
        out.write(in.readAllBytes());
        return bytes.toByteArray();
    }
}
