/*
 * Builds a public.xml that fixes resource ids. It reads every numeric id field from the R.java
 * files given after the first two arguments, grouped by the nested class that declares it. It then
 * walks the res folder to learn which names each type really defines, and writes one public line
 * per id whose name res defines. The two maps meet on the R-style name, where each '.' of a real
 * name has become '_'. Both levels of the id map are sorted, so the output order is the same on
 * every run.
 */
import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

/**
 * Writes res/values/public.xml that pins every resource defined under the app's res folder to
 * the id that the committed R.java files give it, so that Debian's aapt makes the same table.
 * Ids are all pinned (each with an <item type="id">); other types only where res defines them.
 * Usage: java PublicXml.java <res dir> <out file> <R.java>...
 */
public class PublicXml {
    /**
     * Only fields whose value has an id shape are kept: hex starting 0x7f with six more hex
     * digits, or ten decimal digits starting 21. Styleable index fields such as = 0 and int[]
     * arrays never match.
     */
    private static final Pattern FIELD = Pattern.compile("public static (?:final )?int (\\w+) = (0x7f[0-9a-fA-F]{6}|21[0-9]{8});");
    private static final Pattern CLASS = Pattern.compile("public static final class (\\w+)");
    /**
     * string-array and integer-array come before string and integer because \b also holds before
     * '-', so the shorter name would otherwise win on <string-array.
     */
    private static final Pattern VALUE = Pattern.compile("<(string-array|string|color|dimen|style|attr|integer-array|array|bool|integer|item)\\b([^>]*)>");
    private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]+)\"");
    private static final Pattern TYPE = Pattern.compile("\\btype=\"([^\"]+)\"");

    public static void main(String[] args) throws IOException {
        Path res = Paths.get(args[0]);
        Map<String, Map<String, String>> pinned = new TreeMap<>();
        for (int i = 2; i < args.length; i++) {
            // Reset for each file, so fields before the first nested class header are ignored.
            String type = null;
            for (String line : Files.readAllLines(Paths.get(args[i]))) {
                Matcher c = CLASS.matcher(line);
                if (c.find()) type = c.group(1);
                Matcher f = FIELD.matcher(line);
                // Decimal ids become eight-digit hex, e.g. 2131230720 gives 0x7f080000. Hex ids
                // keep their written case, and a later file with the same type and name replaces
                // the earlier id.
                if (f.find() && type != null) pinned.computeIfAbsent(type, k -> new TreeMap<>()).put(f.group(1), f.group(2).startsWith("0x") ? f.group(2) : String.format("0x%08x", Long.parseLong(f.group(2))));
            }
        }
        // names that the res folder defines, by type; R names have '_' where the real name has '.'
        Map<String, Map<String, String>> defined = new HashMap<>();
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            files = s.filter(Files::isRegularFile).collect(Collectors.toList());
        }
        for (Path p : files) {
            String dir = p.getParent().getFileName().toString();
            // The type is the folder name before its first '-', so drawable-xxhdpi gives drawable
            // and values-zh counts as values.
            String type = dir.contains("-") ? dir.substring(0, dir.indexOf('-')) : dir;
            String file = p.getFileName().toString();
            if (type.equals("values")) {
                // Skipped so an earlier generated file is not read back as definitions.
                if (file.equals("public.xml")) continue;
                String text = Files.readString(p);
                // A plain regex scan over the text, so tags inside XML comments count too.
                Matcher m = VALUE.matcher(text);
                while (m.find()) {
                    Matcher n = NAME.matcher(m.group(2));
                    // Framework names such as android:textSize inside declare-styleable are not
                    // this app's resources.
                    if (!n.find() || n.group(1).startsWith("android:")) continue;
                    String t = m.group(1);
                    if (t.equals("item")) {
                        Matcher tt = TYPE.matcher(m.group(2));
                        // An item without a type attribute, such as a style's child item, defines
                        // nothing.
                        if (!tt.find()) continue;
                        t = tt.group(1);
                    }
                    if (t.endsWith("array")) t = "array";
                    define(defined, t, n.group(1));
                }
            } else {
                // Takes the name before the first dot, e.g. bg_guide.9.png gives bg_guide.
                define(defined, type, file.substring(0, file.indexOf('.')));
            }
        }
        StringBuilder out = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<!-- Made by build-support/PublicXml.java from the committed R.java files. -->\n<resources>\n");
        for (Map.Entry<String, Map<String, String>> type : pinned.entrySet()) {
            // A type that res never defines gets an empty map, so all of its non-id entries are
            // dropped.
            Map<String, String> names = defined.getOrDefault(type.getKey(), Collections.emptyMap());
            for (Map.Entry<String, String> e : type.getValue().entrySet()) {
                String real = names.get(e.getKey());
                // Ids are declared and pinned under their R name whether or not res defines them.
                if (type.getKey().equals("id")) {
                    real = e.getKey();
                    out.append("  <item type=\"id\" name=\"").append(real).append("\"/>\n");
                }
                // Non-id R names with no matching definition, such as ones from libraries, get no
                // line.
                if (real == null) continue;
                out.append("  <public type=\"").append(type.getKey()).append("\" name=\"").append(real)
                        .append("\" id=\"").append(e.getValue()).append("\"/>\n");
            }
        }
        out.append("</resources>\n");
        Path target = Paths.get(args[1]);
        Files.createDirectories(target.getParent());
        Files.writeString(target, out);
    }

    private static void define(Map<String, Map<String, String>> defined, String type, String name) {
        // The key is the R-style name, e.g. Theme.App is stored under Theme_App. Repeats from
        // other qualifier folders write the same pair again.
        defined.computeIfAbsent(type, k -> new HashMap<>()).put(name.replace('.', '_'), name);
    }
}
