// Rewrites AARs whose bytecode still uses the old support library to androidx, in place
// (SmartRefreshLayout 2.1.0 is served only in that form). Run by the "jetify" step of pom.xml.
// usage: java -cp <jetifier-processor and its dependencies> tools/Jetify.java <aar>...
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.Collections;

public class Jetify {
    public static void main(String[] args) throws Exception {
        Processor processor = Processor.Companion.createProcessor3(
                ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null);
        for (String path : args) {
            File aar = new File(path);
            File marker = new File(path + ".jetified");
            if (!aar.exists() || (marker.exists() && marker.lastModified() >= aar.lastModified())) continue;
            File out = new File(path + ".tmp");
            processor.transform(Collections.singleton(new FileMapping(aar, out)), true);
            if (!out.renameTo(aar)) throw new IllegalStateException("cannot replace " + aar);
            marker.createNewFile();
        }
    }
}
