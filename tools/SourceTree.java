import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

/**
 * Build step (exec-maven-plugin, phase initialize): makes target/src-main, the one source root that kotlinc and
 * javac compile. It holds a symbolic link to every file of src/main/java and stubs/ except the source files that
 * out-of-build.txt names (one path a line, "path: reason"; blank lines and lines starting with # are skipped).
 * It also empties target/classes, so that no class of a file now left out stays there from an earlier build
 * (AarPrep unpacks the library classes into it again on every build).
 * Usage: java SourceTree.java <basedir>
 */
public class SourceTree {
  public static void main(String[] a) throws IOException {
    Path base = Paths.get(a[0]).toAbsolutePath();
    Path out = base.resolve("target/src-main");
    Set<String> left = new HashSet<>();
    Path list = base.resolve("out-of-build.txt");
    if (Files.exists(list))
      for (String line : Files.readAllLines(list)) {
        String l = line.strip();
        if (l.isEmpty() || l.startsWith("#")) continue;
        int c = l.indexOf(": ");
        left.add(c < 0 ? l : l.substring(0, c));
      }
    for (Path dir : List.of(out, base.resolve("target/classes")))
      if (Files.exists(dir))
        try (Stream<Path> s = Files.walk(dir)) {
          for (Path p : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(p);
        }
    int linked = 0;
    for (String root : List.of("src/main/java", "stubs")) {
      Path r = base.resolve(root);
      if (!Files.isDirectory(r)) continue;
      try (Stream<Path> s = Files.walk(r)) {
        for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
          if (left.contains(base.relativize(f).toString())) continue;
          Path link = out.resolve(r.relativize(f).toString());
          Files.createDirectories(link.getParent());
          Files.createSymbolicLink(link, f);
          linked++;
        }
      }
    }
    System.out.println("[SourceTree] " + linked + " files linked, " + left.size() + " left out (out-of-build.txt)");
  }
}
