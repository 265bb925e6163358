import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Build-time tool: unpacks each AAR of a folder into a folder of its own name, and rewrites the
 * old support-library references of the named ones' classes.jar to AndroidX with Jetifier's
 * default mapping.
 * Arguments: the folder of AARs, the output folder, then the names of the AARs to jetify.
 */
public class Aars {
    public static void main(String[] args) throws Exception {
        File[] aars = new File(args[0]).listFiles((dir, name) -> name.endsWith(".aar"));
        List<String> jetify = Arrays.asList(args).subList(2, args.length);
        Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, false, null);
        for (File aar : aars) {
            String name = aar.getName().substring(0, aar.getName().length() - 4);
            Path out = new File(args[1], name).toPath();
            try (ZipFile zip = new ZipFile(aar)) {
                for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                    ZipEntry entry = e.nextElement();
                    Path target = out.resolve(entry.getName()).normalize();
                    if (!target.startsWith(out) || entry.isDirectory()) {
                        continue;
                    }
                    Files.createDirectories(target.getParent());
                    try (InputStream in = zip.getInputStream(entry)) {
                        Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
            if (jetify.contains(name)) {
                File classes = out.resolve("classes.jar").toFile();
                File jetified = out.resolve("classes-jetified.jar").toFile();
                processor.transform2(Collections.singleton(new FileMapping(classes, jetified)), true, false);
                Files.move(jetified.toPath(), classes.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
