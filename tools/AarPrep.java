import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by exec-maven-plugin after dependency:build-classpath wrote the AAR paths to target/aars.txt.
 *  0. unzips each AAR to target/aar-unpacked/NAME/;
 *  1. unzips every AAR's classes.jar and libs/*.jar into target/classes (so javac/kotlinc/surefire see them);
 *  2. copies each AAR's res/ to target/aar-res/NAME/res, making it acceptable to Debian aapt2/aapt + API 29 framework-res
 *     (items marked v1 are needed by aapt v1 only, harmless for aapt2):
 *     - drops res dirs qualified -v30 and up (they refer to framework symbols newer than API 29);
 *     - expands aapt2-only <macro> definitions (@macro/x -> its text) and removes them;
 *     - renames android:ATTR inside <declare-styleable> when ATTR is unknown to the framework
 *       (android:lStar -> local attr android_lStar: same R.styleable field name, so library code links);
 *     - drops <item name="android:ATTR"> of unknown framework attrs;
 *     - drops format="..." from android:ATTR in styleables (v1: "already been defined");
 *     - declares every @+id/x of the library files in one values file (v1: no forward @id refs);
 *     - <dimen>30%</dimen> -> <item type="dimen" format="fraction"> (v1: "Fraction types not allowed");
 *     - rewrites the aapt2 shorthand <id name="x"/> to <item type="id" name="x"/> (v1);
 *  3. runs aapt2 (compile + link, libraries as overlays, optional src/main/stable-ids.txt) or aapt v1 (package):
 *     R.java for the app package and every library package (--extra-packages) + the resources apk;
 *  4. writes com/android/tools/test_config.properties for Robolectric's binary resources mode.
 * Usage: java AarPrep.java <basedir> <aapt2|aapt> <framework-res.apk> <appPackage> [ownPackages, colon-separated:
 *        the app's own packages that name an R class of their own; each gets a copy of the app R]
 */
public class AarPrep {
  public static void main(String[] a) throws Exception {
    Path base = Paths.get(a[0]).toAbsolutePath();
    String aapt = a[1], fw = a[2], appPkg = a[3];
    Path target = base.resolve("target"), classes = target.resolve("classes");
    Path libRes = target.resolve("aar-res"), gen = target.resolve("generated-sources/r");
    Path apk = target.resolve("resources.ap_");
    Files.createDirectories(classes);
    Set<String> fwAttrs = frameworkAttrs(aapt, fw);

    List<Path> libs = new ArrayList<>();
    for (String entry : Files.readString(target.resolve("aars.txt")).trim().split(File.pathSeparator)) {
      if (entry.isBlank()) continue;
      Path aar = Paths.get(entry);
      {
        Path dir = target.resolve("aar-unpacked").resolve(aar.getFileName().toString().replaceAll("\\.aar$", ""));
        if (!Files.isDirectory(dir)) unzip(aar, dir);
        libs.add(dir);
      }
    }
    List<String> resArgs = new ArrayList<>();
    Set<String> pkgs = new TreeSet<>();
    if (a.length > 4) for (String own : a[4].split(":")) if (!own.isBlank()) pkgs.add(own.strip());
    Map<String, String> macros = new HashMap<>();
    Pattern macroDef = Pattern.compile("<macro name=\"([^\"]+)\">(.*?)</macro>", Pattern.DOTALL);
    for (Path lib : libs) {
      // 1. classes
      List<Path> jars = new ArrayList<>();
      if (Files.exists(lib.resolve("classes.jar"))) jars.add(lib.resolve("classes.jar"));
      if (Files.isDirectory(lib.resolve("libs")))
        try (Stream<Path> s = Files.list(lib.resolve("libs"))) { s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add); }
      for (Path j : jars) unzip(j, classes);
      // 2. res
      Path res = lib.resolve("res");
      Path mf = lib.resolve("AndroidManifest.xml");
      if (!Files.isDirectory(res) || !Files.exists(mf)) continue;
      Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(mf));
      if (m.find() && !m.group(1).equals(appPkg)) pkgs.add(m.group(1));
      Path out = libRes.resolve(lib.getFileName()).resolve("res");
      deleteTree(out);
      boolean any = false;
      try (Stream<Path> dirs = Files.list(res)) {
        for (Path d : (Iterable<Path>) dirs::iterator) {
          Matcher v = Pattern.compile("-v(\\d+)(-|$)").matcher(d.getFileName().toString());
          if (v.find() && Integer.parseInt(v.group(1)) >= 30) continue;
          try (Stream<Path> files = Files.list(d)) {
            for (Path f : (Iterable<Path>) files::iterator) {
              Path dst = out.resolve(d.getFileName().toString()).resolve(f.getFileName().toString());
              Files.createDirectories(dst.getParent());
              Files.copy(f, dst, StandardCopyOption.REPLACE_EXISTING);
              any = true;
              if (f.toString().endsWith(".xml") && d.getFileName().toString().startsWith("values")) {
                Matcher md = macroDef.matcher(Files.readString(f));
                while (md.find()) macros.put(md.group(1), md.group(2).trim());
              }
            }
          }
        }
      }
      if (any) { resArgs.add("-S"); resArgs.add(out.toString()); }
    }
    // fix up copied library xml
    Pattern styleAttr = Pattern.compile("<attr (?:format=\"[^\"]*\"\\s+)?name=\"android:([A-Za-z0-9_]+)\"(?:\\s+format=\"[^\"]*\")?\\s*/>");
    Pattern idTag = Pattern.compile("<id name=\"([^\"]+)\"\\s*/>");
    Pattern item = Pattern.compile("<item name=\"android:([A-Za-z0-9_]+)\"[^>]*(?<!/)>.*?</item>|<item name=\"android:([A-Za-z0-9_]+)\"[^>]*/>", Pattern.DOTALL);
    Pattern macroRef = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    Set<String> renamed = new TreeSet<>(), plusIds = new TreeSet<>();
    Pattern plusId = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");
    if (Files.isDirectory(libRes)) try (Stream<Path> s = Files.walk(libRes)) {
      for (Path f : (Iterable<Path>) s.filter(p -> p.toString().endsWith(".xml"))::iterator) {
        String t = Files.readString(f), o = t;
        t = macroDef.matcher(t).replaceAll("");
        for (int i = 0; i < 5 && t.contains("@macro/"); i++) // macros may refer to macros
          t = macroRef.matcher(t).replaceAll(r -> Matcher.quoteReplacement(macros.getOrDefault(r.group(1), r.group())));
        t = styleAttr.matcher(t).replaceAll(r -> {
          if (fwAttrs.contains(r.group(1))) return "<attr name=\"android:" + r.group(1) + "\"/>"; // aapt v1: no format on android: attrs
          renamed.add(r.group(1));
          return "<attr name=\"android_" + r.group(1) + "\" format=\"reference|color|dimension|float|integer|boolean|string|fraction\"/>";
        });
        for (Matcher pm = plusId.matcher(t); pm.find(); ) plusIds.add(pm.group(1));
        t = t.replaceAll("<dimen name=\"([^\"]+)\">([-0-9.]+%p?)</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
        t = idTag.matcher(t).replaceAll("<item type=\"id\" name=\"$1\"/>"); // aapt2 shorthand
        t = item.matcher(t).replaceAll(r -> {
          String n = r.group(1) != null ? r.group(1) : r.group(2);
          return fwAttrs.contains(n) ? Matcher.quoteReplacement(r.group()) : "";
        });
        if (!t.equals(o)) Files.writeString(f, t);
      }
    }
    // aapt v1 rejects a forward @id/x to an @+id/x later in the file: declare all of them as values
    Path idsXml = libRes.resolve("_ids/res/values/ids.xml");
    Files.createDirectories(idsXml.getParent());
    Files.writeString(idsXml, "<resources>\n" + plusIds.stream().map(i -> "  <item type=\"id\" name=\"" + i + "\"/>\n")
        .collect(Collectors.joining()) + "</resources>\n");
    resArgs.add("-S"); resArgs.add(idsXml.getParent().getParent().toString());
    System.out.println("[AarPrep] " + libs.size() + " AARs, " + (resArgs.size() / 2) + " with res, "
        + macros.size() + " macros expanded, renamed android attrs " + renamed);
    // 3. aapt2 (default) or aapt v1
    Files.createDirectories(gen);
    Path manifest = base.resolve("src/main/AndroidManifest.xml"), appRes = base.resolve("src/main/res");
    Path stableIds = base.resolve("src/main/stable-ids.txt"), assets = base.resolve("src/main/assets");
    List<String> cmd;
    if (aapt.endsWith("aapt2")) {
      // compile every res dir to flat files; link libraries as overlays (dependencies first), app last = wins
      Path flat = target.resolve("flat");
      deleteTree(flat);
      Files.createDirectories(flat);
      List<String> dirs = new ArrayList<>();
      for (int i = 1; i < resArgs.size(); i += 2) dirs.add(resArgs.get(i));
      Collections.reverse(dirs); // Maven lists dependents before their dependencies
      dirs.add(appRes.toString());
      cmd = new ArrayList<>(List.of(aapt, "link", "-o", apk.toString(), "-I", fw, "--manifest", manifest.toString(),
          "--java", gen.toString(), "--auto-add-overlay", "--no-version-vectors"));
      int n = 0;
      for (String d : dirs) {
        Path z = flat.resolve((n++) + ".zip");
        run(List.of(aapt, "compile", "--dir", d, "-o", z.toString()));
        cmd.add("-R"); cmd.add(z.toString());
      }
      if (Files.exists(stableIds)) cmd.addAll(List.of("--stable-ids", stableIds.toString()));
    } else {
      cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay", "--no-crunch",
          "-M", manifest.toString(), "-S", appRes.toString()));
      cmd.addAll(resArgs);
      cmd.addAll(List.of("-I", fw, "-J", gen.toString(), "-F", apk.toString()));
    }
    if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
    if (!pkgs.isEmpty()) cmd.addAll(List.of("--extra-packages", String.join(":", pkgs)));
    run(cmd);
    // 4. Robolectric binary-resources config (read from the test class path)
    Path cfg = target.resolve("test-classes/com/android/tools/test_config.properties");
    Files.createDirectories(cfg.getParent());
    Files.writeString(cfg, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
        + "android_resource_apk=" + apk + "\n" + "android_custom_package=" + appPkg + "\n");
  }

  static void run(List<String> cmd) throws Exception {
    Process p = new ProcessBuilder(cmd).inheritIO().start();
    if (p.waitFor() != 0) throw new IllegalStateException("failed: " + String.join(" ", cmd));
  }

  static Set<String> frameworkAttrs(String aapt, String fw) throws Exception {
    Process p = new ProcessBuilder(aapt, "dump", "resources", fw).redirectErrorStream(true).start();
    Set<String> s = new HashSet<>();
    Matcher m = Pattern.compile("0x0101[0-9a-f]{4} (?:android:)?attr/([A-Za-z0-9_]+)")
        .matcher(new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    while (m.find()) s.add(m.group(1));
    p.waitFor();
    if (s.isEmpty()) throw new IllegalStateException("no attrs read from " + fw);
    return s;
  }

  static void unzip(Path jar, Path dest) throws IOException {
    try (ZipInputStream z = new ZipInputStream(Files.newInputStream(jar))) {
      for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
        String n = e.getName();
        if (e.isDirectory() || n.startsWith("META-INF/") && (n.endsWith(".SF") || n.endsWith(".RSA") || n.endsWith("MANIFEST.MF"))
            || n.endsWith("module-info.class")) continue;
        Path out = dest.resolve(n).normalize();
        if (!out.startsWith(dest)) continue;
        Files.createDirectories(out.getParent());
        Files.copy(z, out, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) { for (Path x : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(x); }
  }
}
