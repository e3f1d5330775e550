#!/usr/bin/env python3
"""Build step run by build/prepare.py: resources, R classes and view bindings.

1. Copies the res/ folder of every AAR in TARGETDIR/aars to TARGETDIR/resources/libs/, rewriting
   what Debian's aapt2 (Android 10) and the API-29 framework-res.apk cannot take:
   - <macro> resources (material 1.9+): each @macro/x reference becomes the macro's value and the
     macros go;
   - framework attributes newer than API 29 (android:lStar in androidx.core's ColorStateListItem):
     dropped from the copy and put back into the generated R classes (see NEWER_FRAMEWORK_ATTRS);
   - other newer framework resources: style items and XML attributes naming them are dropped, and
     colours (@android:color/system_*, used in -v31/-v34 folders) become plain greys.
   Each AAR is compiled once (aapt2 compile); a stamp file keeps it until the AAR changes.
2. Links them in dependency order (from the AARs' POMs in ~/.m2), libraries before the libraries
   that use them and the app (src/main/AndroidManifest.xml, src/main/res) last, into
   TARGETDIR/resources.ap_. R classes are written from the linked symbols (aapt2
   --output-text-symbols): by.dorrinix.catalog.R with every symbol, and for each AAR package the
   symbols its R.txt names, as Android's build does (aapt2 --extra-packages would copy the whole
   table into each of ~140 packages, some 300 MB of sources).
3. Generates a view binding class for every layout in src/main/res/layout*/.
4. Puts the R classes and bindings into TARGETDIR/src, and writes the Robolectric config
   TARGETDIR/test-classes/com/android/tools/test_config.properties.

Usage: resources.py BASEDIR TARGETDIR
"""
import json, os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

VERSION = "3"  # change it when the rewriting below changes: every AAR is then redone
AAPT2 = "aapt2"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "by.dorrinix.catalog"
# R classes the code names: made like the other library R classes while an AAR has that package,
# with every symbol when none has
EXTRA_PACKAGES = ["com.google.android.gms.base", "com.facebook.common"]
# Framework attributes newer than API 29 that library styleables declare: name -> android.R.attr id.
# They are taken out of the styleables before linking and put back into the R classes, so that the
# index fields the library classes read (R.styleable.ColorStateListItem_android_lStar) exist and
# the arrays hold the attribute for newer run times (Robolectric's android-all is API 35).
NEWER_FRAMEWORK_ATTRS = {"lStar": 0x01010647}
ANDROID_NS = "http://schemas.android.com/apk/res/android"
TOOLS_NS = "http://schemas.android.com/tools"

base, target = os.path.abspath(sys.argv[1]), os.path.abspath(sys.argv[2])
work = os.path.join(target, "resources")
manifest = os.path.join(base, "src", "main", "AndroidManifest.xml")
app_res = os.path.join(base, "src", "main", "res")
m2 = os.path.join(os.path.expanduser("~"), ".m2", "repository")


def run(cmd):
    result = subprocess.run(cmd, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    if result.returncode != 0:
        sys.exit("resources: failed: " + " ".join(cmd[:3]) + " ...\n" + result.stdout)


def read(path):
    with open(path, encoding="utf-8") as f:
        return f.read()


def write(path, text):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w", encoding="utf-8") as f:
        f.write(text)


# ---------------------------------------------------------------- the AARs and their order

def find_aars():
    """coordinate group:artifact -> path of the AAR (repository layout under TARGETDIR/aars)."""
    aars = {}
    root = os.path.join(target, "aars")
    for folder, _, files in os.walk(root):
        for name in files:
            if name.endswith(".aar"):
                rel = os.path.relpath(os.path.join(folder, name), root).split(os.sep)
                aars[".".join(rel[:-3]) + ":" + rel[-3]] = os.path.join(folder, name)
    return aars


def pom_dependencies(aar):
    """group:artifact of the compile/runtime dependencies in the AAR's POM, if ~/.m2 has it."""
    rel = os.path.relpath(aar, os.path.join(target, "aars"))
    pom = os.path.join(m2, rel[:-4] + ".pom")
    if not os.path.exists(pom):
        return []
    root = ET.parse(pom).getroot()
    ns = {"m": root.tag[1:].split("}")[0]} if root.tag.startswith("{") else {"m": ""}
    own_group = root.findtext("m:groupId", "", ns) or root.findtext("m:parent/m:groupId", "", ns)
    found = []
    for dep in root.findall("m:dependencies/m:dependency", ns):
        if dep.findtext("m:scope", "compile", ns) in ("test", "provided"):
            continue
        group = dep.findtext("m:groupId", "", ns).replace("${project.groupId}", own_group)
        found.append(group + ":" + dep.findtext("m:artifactId", "", ns))
    return found


def dependency_order(aars):
    """Every AAR after the AARs it depends on."""
    order, seen = [], set()

    def visit(coord):
        if coord in seen:
            return
        seen.add(coord)
        for dep in pom_dependencies(aars[coord]):
            if dep in aars:
                visit(dep)
        order.append(coord)

    for coord in sorted(aars):
        visit(coord)
    return order


# ---------------------------------------------------------------- rewriting library resources

def framework_names():
    """type/name of every public resource of framework-res.apk (cached)."""
    cache = os.path.join(work, "framework-public.txt")
    if not os.path.exists(cache) or os.path.getmtime(cache) < os.path.getmtime(FRAMEWORK):
        out = subprocess.run([AAPT2, "dump", "resources", FRAMEWORK], stdout=subprocess.PIPE,
                             text=True, check=True).stdout
        names = [line.split()[2] for line in out.splitlines()
                 if line.strip().startswith("resource ") and line.rstrip().endswith("PUBLIC")]
        write(cache, "\n".join(names))
    return set(read(cache).split())


MACRO = re.compile(r'[ \t]*<macro\s+name="([^"]+)"\s*>(.*?)</macro>\s*?\n?', re.S)
STYLEABLE = re.compile(r'(<declare-styleable\s+name="([^"]+)"[^>]*>)(.*?)(</declare-styleable>)', re.S)
STYLEABLE_ATTR = re.compile(r'\s*<attr\s+name="android:(\w+)"\s*(?:/>|>.*?</attr>)', re.S)
STYLE_ITEM = re.compile(r'\s*<item\s+name="android:(\w+)"[^>]*?(?:/>|>.*?</item>)', re.S)
XML_ATTR = re.compile(r'\s+android:(\w+)\s*=\s*"[^"]*"')
REFERENCE = re.compile(r'([@?])android:(?:(\w+)/)?([\w.]+)')


def grey(name):
    """A stand-in for a framework colour newer than API 29: a grey as light as the tone in its name
    (system_accent1_600 is tone 40) or a middle grey."""
    tone = re.search(r"_(\d+)$", name)
    level = 128 if not tone else round(255 * (1000 - min(int(tone.group(1)), 1000)) / 1000)
    return "#ff%02x%02x%02x" % (level, level, level)


def rewrite_res(res, known, where):
    """Rewrites the copy in res/; returns [styleable, framework attribute] pairs taken out."""
    texts = {}
    for folder, _, files in os.walk(res):
        for name in files:
            if name.endswith(".xml"):
                texts[os.path.join(folder, name)] = read(os.path.join(folder, name))
    macros = {}
    for path, text in texts.items():
        if "<macro" in text:
            macros.update((m.group(1), m.group(2).strip()) for m in MACRO.finditer(text))
            texts[path] = MACRO.sub("", text)
    removed = []

    def styleable(m):
        def attr(a):
            if "attr/" + a.group(1) in known:
                return a.group(0)
            removed.append([m.group(2), a.group(1)])
            return ""
        return m.group(1) + STYLEABLE_ATTR.sub(attr, m.group(3)) + m.group(4)

    def reference(m):
        kind = m.group(2) or ("attr" if m.group(1) == "?" else None)
        if kind is None or kind + "/" + m.group(3) in known:
            return m.group(0)
        if kind == "color" and m.group(1) == "@":
            return grey(m.group(3))
        sys.exit(f"resources: {where}: {m.group(0)} is not in API 29's framework; "
                 "add a rewrite for it to build/resources.py")

    for path, text in texts.items():
        new = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], text)
        new = STYLEABLE.sub(styleable, new)
        new = STYLE_ITEM.sub(lambda m: m.group(0) if "attr/" + m.group(1) in known else "", new)
        new = XML_ATTR.sub(lambda m: m.group(0) if "attr/" + m.group(1) in known else "", new)
        new = REFERENCE.sub(reference, new)
        if new != text:
            write(path, new)
    for styleable_name, attr in removed:
        if attr not in NEWER_FRAMEWORK_ATTRS:
            sys.exit(f"resources: {where}: styleable {styleable_name} declares android:{attr}, which is "
                     "newer than API 29; add its id to NEWER_FRAMEWORK_ATTRS in build/resources.py")
    return removed


def prepare_library(coord, aar, known):
    """Extracts, rewrites and compiles one AAR's res/ (cached); returns its facts."""
    folder = os.path.join(work, "libs", coord.replace(":", "__"))
    stamp = os.path.join(folder, "stamp.json")
    key = [VERSION, aar, os.path.getsize(aar), os.path.getmtime(aar)]
    if os.path.exists(stamp):
        info = json.loads(read(stamp))
        if info["key"] == key:
            return info
    shutil.rmtree(folder, ignore_errors=True)
    res = os.path.join(folder, "res")
    with zipfile.ZipFile(aar) as z:
        package = re.search(r'package="([^"]+)"', z.read("AndroidManifest.xml").decode("utf-8")).group(1)
        entries = [n for n in z.namelist() if n.startswith("res/") and not n.endswith("/")]
        assets = [n for n in z.namelist() if n.startswith("assets/") and not n.endswith("/")]
        for name in entries + assets:
            dest = os.path.join(folder, name)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            with open(dest, "wb") as f:
                f.write(z.read(name))
        symbols = [line.split()[1:3] for line in z.read("R.txt").decode("utf-8").splitlines()
                   if line.strip()] if "R.txt" in z.namelist() else []
    info = {"key": key, "package": package, "compiled": None, "removed": [], "symbols": symbols,
            "assets": os.path.join(folder, "assets") if assets else None}
    if entries:
        info["removed"] = rewrite_res(res, known, coord)
        info["compiled"] = os.path.join(folder, "compiled.flata")
        run([AAPT2, "compile", "--no-crunch", "--dir", res, "-o", info["compiled"]])
    write(stamp, json.dumps(info))
    return info


# ---------------------------------------------------------------- R classes

def read_symbols(path):
    """Lines of an R.txt as [java type, resource type, name, value, styleable it belongs to]."""
    entries, owner = [], None
    for line in read(path).splitlines():
        parts = line.split(" ", 3)
        if len(parts) < 4:
            continue
        if parts[0] == "int[]":
            owner = parts[2]
        entries.append([parts[0], parts[1], parts[2], parts[3], owner if parts[1] == "styleable" else None])
    return entries


def restore_styleable_attrs(entries, removed):
    """Puts framework attributes taken out of styleables back: the id into the styleable's array
    (which stays sorted by id), an index field for it, and the later indexes moved up by one."""
    for styleable, attr in removed:
        array = next((e for e in entries if e[0] == "int[]" and e[2] == styleable), None)
        if array is None or any(e[2] == "%s_android_%s" % (styleable, attr) for e in entries):
            continue
        ids = [int(x, 16) for x in re.findall(r"0x[0-9a-fA-F]+", array[3])]
        new_id = NEWER_FRAMEWORK_ATTRS[attr]
        index = sum(1 for i in ids if i < new_id)
        ids.insert(index, new_id)
        array[3] = "{ %s }" % ", ".join("0x%08x" % i for i in ids)
        last = entries.index(array)
        for position, e in enumerate(entries):
            if e[0] == "int" and e[4] == styleable:
                e[3] = str(int(e[3]) + (int(e[3]) >= index))
                last = position
        entries.insert(last + 1, ["int", "styleable", "%s_android_%s" % (styleable, attr), str(index), styleable])


def r_class(package, entries):
    out = ["// Generated by build/resources.py from the linked resources. Do not edit.",
           "package %s;" % package, "", "public final class R {", "  private R() {}"]
    types = []
    for e in entries:
        if e[1] not in types:
            types.append(e[1])
    for kind in types:
        out += ["", "  public static final class %s {" % kind, "    private %s() {}" % kind]
        for java, _, name, value, _ in (e for e in entries if e[1] == kind):
            value = value.replace("{ ", "{").replace(" }", "}") if java == "int[]" else value
            out.append("    public static final %s %s = %s;" % (java, name, value))
        out.append("  }")
    return "\n".join(out + ["}", ""])


def write_r_classes(symbols, libraries, gen):
    """The app's R with every symbol; an R for each library package with the symbols of its R.txt
    (as Android's build makes them), all with the linked values."""
    shutil.rmtree(gen, ignore_errors=True)
    wanted = {}
    for lib in libraries:
        wanted.setdefault(lib["package"], set()).update(map(tuple, lib["symbols"]))
    for package in EXTRA_PACKAGES:
        wanted.setdefault(package, None)
    written = 1
    for package, names in wanted.items():
        if package == APP_PACKAGE or names == set():
            continue  # an AAR with no resources, nor any of its dependencies': its classes read no R
        chosen = symbols if names is None else [e for e in symbols if (e[1], e[2]) in names]
        write(os.path.join(gen, *package.split("."), "R.java"), r_class(package, chosen))
        written += 1
    write(os.path.join(gen, *APP_PACKAGE.split("."), "R.java"), r_class(APP_PACKAGE, symbols))
    return written


# ---------------------------------------------------------------- view bindings

VIEW_PACKAGE = {"View": "android.view.", "ViewGroup": "android.view.", "ViewStub": "android.view.",
                "TextureView": "android.view.", "SurfaceView": "android.view.", "WebView": "android.webkit."}
SKIPPED_TAGS = {"fragment", "requestFocus", "tag", "data", "layout"}


def camel(name, upper):
    parts = [p for p in re.split(r"[_.]", name) if p]
    text = "".join(p[0].upper() + p[1:] for p in parts)
    return text if upper or not text else text[0].lower() + text[1:]


def view_type(element):
    tag = element.tag
    if tag == "view":
        tag = element.get("class", "View")
    tag = tag.replace("$", ".")
    return tag if "." in tag else VIEW_PACKAGE.get(tag, "android.widget.") + tag


def id_of(element):
    """(field name, R reference) for an element's android:id, or None."""
    value = element.get("{%s}id" % ANDROID_NS) or ""
    m = re.match(r"@\+?(android:)?id/([\w.]+)$", value)
    if not m:
        return None
    return camel(m.group(2), False), ("android.R.id." if m.group(1) else "R.id.") + m.group(2).replace(".", "_")


def read_layout(path, layouts):
    """root type ('merge' for <merge>), and the bound views: field -> [R id, type, is include, is root]."""
    root = ET.parse(path).getroot()
    if root.get("{%s}viewBindingIgnore" % TOOLS_NS) == "true":
        return None
    views = {}

    def visit(element, is_root):
        if element.tag in SKIPPED_TAGS:
            return
        ident = id_of(element)
        if element.tag == "include":
            layout = re.sub(r"^@layout/", "", element.get("layout", ""))
            if ident and ident[0] not in views:
                kind = camel(layout, True) + "Binding" if layout in layouts else "android.view.View"
                views[ident[0]] = [ident[1], kind, layout in layouts, False]
            return
        if ident and element.tag != "merge" and ident[0] not in views:
            views[ident[0]] = [ident[1], view_type(element), False, is_root]
        for child in element:
            visit(child, False)

    visit(root, True)
    return ("merge" if root.tag == "merge" else view_type(root)), views


def binding_class(name, configs):
    """Java source of the binding of layout `name`, read in one or more configurations."""
    cls = camel(name, True) + "Binding"
    roots = {c[0] for c in configs}
    merge = "merge" in roots
    root_type = "android.view.View" if merge or len(roots) > 1 else roots.pop()
    fields = {}
    for _, views in configs:
        for field, (rid, kind, include, is_root) in views.items():
            if field in fields and fields[field][1] != kind:
                fields[field][1] = "android.view.View"
                fields[field][2] = False
            fields.setdefault(field, [rid, kind, include, is_root, 0])[4] += 1
            fields[field][3] = fields[field][3] or is_root
    for f in fields.values():
        f.append(f[4] == len(configs))  # required: in every configuration
    root_field = "rootView_" if "rootView" in fields else "rootView"

    def local(field):
        return field + "_" if field in ("rootView", "id", "missingId") else field

    out = [f"// Generated by build/resources.py from the layout {name}. Do not edit.",
           "package by.dorrinix.catalog.databinding;", "",
           "import by.dorrinix.catalog.R;", "",
           f"public final class {cls} implements androidx.viewbinding.ViewBinding {{",
           "  @androidx.annotation.NonNull",
           f"  private final {root_type} {root_field};", ""]
    for field, (rid, kind, include, is_root, count, required) in fields.items():
        out += ["  @androidx.annotation.%s" % ("NonNull" if required else "Nullable"),
                f"  public final {kind} {field};", ""]
    params = [f"@androidx.annotation.NonNull {root_type} rootView"] + [
        "@androidx.annotation.%s %s %s" % ("NonNull" if f[5] else "Nullable", f[1], field)
        for field, f in fields.items()]
    out += [f"  private {cls}(" + ",\n      ".join(params) + ") {", f"    this.{root_field} = rootView;"]
    out += [f"    this.{field} = {field};" for field in fields]
    out += ["  }", "", "  @Override", "  @androidx.annotation.NonNull",
            f"  public {root_type} getRoot() {{", f"    return {root_field};", "  }", ""]
    if merge:
        out += ["  @androidx.annotation.NonNull",
                f"  public static {cls} inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,",
                "      @androidx.annotation.NonNull android.view.ViewGroup parent) {",
                "    if (parent == null) {", '      throw new NullPointerException("parent");', "    }",
                f"    inflater.inflate(R.layout.{name}, parent);", "    return bind(parent);", "  }", ""]
    else:
        out += ["  @androidx.annotation.NonNull",
                f"  public static {cls} inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {{",
                "    return inflate(inflater, null, false);", "  }", "",
                "  @androidx.annotation.NonNull",
                f"  public static {cls} inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,",
                "      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {",
                f"    android.view.View root = inflater.inflate(R.layout.{name}, parent, false);",
                "    if (attachToParent) {", "      parent.addView(root);", "    }",
                "    return bind(root);", "  }", ""]
    cast = "" if root_type == "android.view.View" else f"({root_type}) "
    body, args = [], [cast + "rootView"]
    for field, (rid, kind, include, is_root, count, required) in fields.items():
        var = local(field)
        if is_root:
            body.append(f"{kind} {var} = ({kind}) rootView;")
        elif include:
            view = var + "View"
            if required:
                body += [f"id = {rid};",
                         f"android.view.View {view} = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);",
                         f"if ({view} == null) {{", "  break missingId;", "}", f"{kind} {var} = {kind}.bind({view});"]
            else:
                body += [f"android.view.View {view} = androidx.viewbinding.ViewBindings.findChildViewById(rootView, {rid});",
                         f"{kind} {var} = {view} != null ? {kind}.bind({view}) : null;"]
        else:
            if required:
                body += [f"id = {rid};",
                         f"{kind} {var} = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);",
                         f"if ({var} == null) {{", "  break missingId;", "}"]
            else:
                body.append(f"{kind} {var} = androidx.viewbinding.ViewBindings.findChildViewById(rootView, {rid});")
        args.append(var)
    ret = f"return new {cls}({', '.join(args)});"
    out += ["  @androidx.annotation.NonNull",
            f"  public static {cls} bind(@androidx.annotation.NonNull android.view.View rootView) {{"]
    if any(f[5] and not f[3] for f in fields.values()):
        out += ["    // The body of this method is generated in a way you would not otherwise write.",
                "    // This is done to optimize the compiled bytecode for size and performance.",
                "    int id;", "    missingId: {"]
        out += ["      " + line for line in body + [ret]]
        out += ["    }", "    String missingId = rootView.getResources().getResourceName(id);",
                '    throw new NullPointerException("Missing required view with ID: ".concat(missingId));']
    else:
        out += ["    if (rootView == null) {", '      throw new NullPointerException("rootView");', "    }"]
        out += ["    " + line for line in body + [ret]]
    out += ["  }", "}", ""]
    return "\n".join(out)


def write_bindings(out_dir):
    shutil.rmtree(out_dir, ignore_errors=True)
    found = {}
    if os.path.isdir(app_res):
        for folder in sorted(os.listdir(app_res)):
            if folder == "layout" or folder.startswith("layout-"):
                for name in sorted(os.listdir(os.path.join(app_res, folder))):
                    if name.endswith(".xml"):
                        found.setdefault(name[:-4], []).append(os.path.join(app_res, folder, name))
    written = 0
    for name, paths in sorted(found.items()):
        configs = [read_layout(p, found) for p in paths]
        if any(c is None for c in configs):
            continue
        write(os.path.join(out_dir, camel(name, True) + "Binding.java"), binding_class(name, configs))
        written += 1
    return written


# ---------------------------------------------------------------- the whole step

def tree_key(folder):
    entries = []
    for root, _, files in os.walk(folder):
        for name in sorted(files):
            path = os.path.join(root, name)
            entries.append([os.path.relpath(path, folder), os.path.getsize(path), os.path.getmtime(path)])
    return sorted(entries)


def link_into(src_root, rel, source):
    """Links a generated file into TARGETDIR/src unless the project's sources already have it."""
    dest = os.path.join(src_root, rel)
    if os.path.islink(dest) and os.readlink(dest) == source:
        return
    if os.path.lexists(dest):
        print(f"resources: {rel} stands in the sources already; the generated one is not used")
        return
    os.makedirs(os.path.dirname(dest), exist_ok=True)
    os.symlink(source, dest)


def main():
    os.makedirs(work, exist_ok=True)
    known = framework_names()
    aars = find_aars()
    libraries = [prepare_library(coord, aars[coord], known) for coord in dependency_order(aars)]
    compiled = [lib["compiled"] for lib in libraries if lib["compiled"]]

    gen, apk = os.path.join(work, "r"), os.path.join(target, "resources.ap_")
    # Robolectric reads the assets (the fonts the code loads by path) from the resource APK
    assets = os.path.join(base, "src", "main", "assets")
    key = [VERSION, compiled, [lib["key"] for lib in libraries], tree_key(app_res), tree_key(assets),
           os.path.getmtime(manifest), os.path.getmtime(os.path.abspath(__file__))]
    key_file = os.path.join(work, "link-key.json")
    if not (os.path.exists(key_file) and json.loads(read(key_file)) == key and os.path.exists(apk)):
        app_compiled = os.path.join(work, "app.flata")
        if os.path.exists(app_compiled):
            os.remove(app_compiled)
        run([AAPT2, "compile", "--no-crunch", "--dir", app_res, "-o", app_compiled])
        symbols_file = os.path.join(work, "R.txt")
        cmd = [AAPT2, "link", "-o", apk, "-I", FRAMEWORK, "--manifest", manifest, "--auto-add-overlay",
               "--output-text-symbols", symbols_file]
        for path in compiled + [app_compiled]:
            cmd += ["-R", path]
        # the libraries' assets too (threetenabp's time-zone data)
        for lib in libraries:
            if lib.get("assets"):
                cmd += ["-A", lib["assets"]]
        run(cmd + ["-A", assets])
        symbols = read_symbols(symbols_file)
        restore_styleable_attrs(symbols, [pair for lib in libraries for pair in lib["removed"]])
        count = write_r_classes(symbols, libraries, gen)
        write(key_file, json.dumps(key))
        print(f"resources: linked {len(compiled)} libraries' resources and the app's into {apk}, "
              f"R classes for {count} packages")

    src_root = os.path.join(target, "src")
    for folder, _, files in os.walk(gen):
        for name in files:
            link_into(src_root, os.path.relpath(os.path.join(folder, name), gen), os.path.join(folder, name))
    bindings = os.path.join(work, "bindings")
    count = write_bindings(bindings)
    for name in sorted(os.listdir(bindings)) if count else []:
        link_into(src_root, os.path.join("by", "dorrinix", "catalog", "databinding", name),
                  os.path.join(bindings, name))
    print(f"resources: {count} view bindings")

    write(os.path.join(target, "test-classes", "com", "android", "tools", "test_config.properties"),
          f"android_resource_apk={apk}\n"
          f"android_merged_manifest={manifest}\n"
          f"android_merged_assets={assets}\n"
          f"android_custom_package={APP_PACKAGE}\n")


main()
