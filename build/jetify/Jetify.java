// Jetify: rewrites android.support.* references in the given classes folders to their androidx /
// material names (what Gradle's Jetifier does for an app), for libraries served only in their
// support-library build (SmartRefreshLayout io.github.scwang90 2.0.5). Run as a single-file program:
//   java -cp asm.jar:asm-commons.jar build/jetify/Jetify.java DIR...
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

@SuppressWarnings("deprecation")
public class Jetify {
    /**
     * Prefix pairs in JVM internal form. The first prefix a name starts with wins, so each
     * narrower entry sits before the broader one it shares a start with:
     * android/support/v4/view/ViewPager and android/support/v4/view/animation/ come ahead of
     * android/support/v4/view/.
     */
    static final String[][] MAP = {
            {"android/support/annotation/", "androidx/annotation/"},
            {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
            {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
            {"android/support/v4/content/", "androidx/core/content/"},
            {"android/support/v4/graphics/", "androidx/core/graphics/"},
            {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
            {"android/support/v4/view/animation/", "androidx/interpolator/view/animation/"},
            {"android/support/v4/view/", "androidx/core/view/"},
            {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
            {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
    };

    static final Remapper REMAPPER = new Remapper() {
        @Override
        public String map(String name) {
            // Only the matched prefix is swapped and the rest kept, so
            // android/support/v4/view/ViewPager$OnPageChangeListener becomes
            // androidx/viewpager/widget/ViewPager$OnPageChangeListener and
            // android/support/v4/view/ViewCompat becomes androidx/core/view/ViewCompat.
            for (String[] m : MAP) {
                if (name.startsWith(m[0])) {
                    return m[1] + name.substring(m[0].length());
                }
            }
            // Names matching no prefix, other android/support/ names included, pass through
            // unchanged.
            return name;
        }
    };

    public static void main(String[] args) throws IOException {
        for (String dir : args) {
            List<Path> files;
            try (Stream<Path> s = Files.walk(Path.of(dir))) {
                // All paths are collected before any file is rewritten, and the try block closes
                // the walk's stream.
                files = s.filter(p -> p.toString().endsWith(".class")).toList();
            }
            for (Path p : files) {
                byte[] in = Files.readAllBytes(p);
                // ISO-8859-1 turns each byte into one char, so the ASCII prefix is found wherever
                // it sits in the class bytes; files without it are left untouched.
                if (!new String(in, java.nio.charset.StandardCharsets.ISO_8859_1).contains("android/support/")) {
                    continue;
                }
                ClassReader reader = new ClassReader(in);
                // Flags 0: max stack, locals and frames are carried over as read, not recomputed.
                ClassWriter writer = new ClassWriter(0);
                reader.accept(new ClassRemapper(writer, REMAPPER), 0);
                // Overwrites the class file in place.
                Files.write(p, writer.toByteArray());
            }
        }
    }
}
