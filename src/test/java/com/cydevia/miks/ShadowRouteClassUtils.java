/*
 * Stands in for ARouter's ClassUtils lookup so its route discovery runs on the JVM: given a
 * package name, it returns the fully qualified names of the classes that sit directly in that
 * package, wherever the test class loader finds them. It checks both class-path forms, a directory
 * of .class files and a jar, and merges every match into one set. Sub-packages are never searched.
 */
package com.cydevia.miks;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part of ARouter under Robolectric: on a device ARouter finds its route tables by
 * reading the app's dex files; here the same classes are found on the JVM class path.
 */
@Implements(className = "com.alibaba.android.arouter.utils.ClassUtils", isInAndroidSdk = false)
public class ShadowRouteClassUtils {

    /**
     * Robolectric calls this in place of the real method; the context is unused. The set removes
     * duplicates when the same class appears under more than one class-path root. A package found
     * nowhere gives an empty set.
     */
    @Implementation
    public static Set<String> getFileNameByPackageName(Context context, String packageName) throws IOException {
        Set<String> classNames = new HashSet<>();
        // Resource paths use slashes, so "a.b.routes" is looked up as "a/b/routes".
        String folder = packageName.replace('.', '/');
        // getResources returns one URL per class-path root holding that folder, so classes split
        // between test output and a jar are all collected.
        Enumeration<URL> urls = ShadowRouteClassUtils.class.getClassLoader().getResources(folder);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            if ("file".equals(url.getProtocol())) {
                // listFiles gives null when the path is not a readable directory; that case is
                // treated as no files.
                File[] files = new File(url.getPath()).listFiles();
                for (File file : files == null ? new File[0] : files) {
                    if (file.getName().endsWith(".class")) {
                        classNames.add(packageName + "." + file.getName().replace(".class", ""));
                    }
                }
            } else if ("jar".equals(url.getProtocol())) {
                String path = url.getPath();
                // A jar URL path looks like "file:/libs/x.jar!/a/b/routes", so the text between
                // "file:" and '!' is the jar's file path.
                try (JarFile jar = new JarFile(path.substring("file:".length(), path.indexOf('!')))) {
                    for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements(); ) {
                        String name = entries.nextElement().getName();
                        // The extra check rejects entries in sub-folders: with folder "a/b",
                        // "a/b/C.class" passes and "a/b/c/D.class" fails, because a further '/'
                        // follows the prefix.
                        if (name.startsWith(folder + "/") && name.endsWith(".class") && name.indexOf('/', folder.length() + 1) < 0) {
                            classNames.add(name.replace('/', '.').replace(".class", ""));
                        }
                    }
                }
            }
        }
        return classNames;
    }
}
