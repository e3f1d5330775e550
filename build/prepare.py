#!/usr/bin/env python3
"""Build step run by Maven before compiling (see pom.xml, exec-maven-plugin).

1. Lays out the sources the build compiles, target/src: every file under src/main/java
   (as a hard link), less what left-out.txt names, and the stand-ins' sources, stubs/*/src/main/java.
2. Puts the AARs' classes (classes.jar, libs/*.jar) into target/classes, so that they stand on
   the compile and test class paths; META-INF/*.kotlin_module files are all kept.
3. Relocates the parcelize and Compose compiler plugins to the package names of the compiler that
   kotlin-maven-plugin runs (org.jetbrains.kotlin.com.intellij -> com.intellij).
4. Runs build/resources.py: the app's resources merged with the AARs', R classes and view bindings.

Usage: prepare.py BASEDIR TARGETDIR
"""
import fnmatch, glob, os, shutil, struct, subprocess, sys, zipfile

base, target = sys.argv[1], sys.argv[2]
java_root = os.path.join(base, "src", "main", "java")
src_out = os.path.join(target, "src")
classes = os.path.join(target, "classes")


def left_out_patterns():
    exact, dirs, globs = set(), [], []
    path = os.path.join(base, "left-out.txt")
    if os.path.exists(path):
        for line in open(path, encoding="utf-8"):
            line = line.split("#", 1)[0].strip()
            if not line:
                continue
            if any(c in line for c in "*?["):
                globs.append(line)
            elif line.endswith("/") or os.path.isdir(os.path.join(java_root, line)):
                dirs.append(line.rstrip("/") + "/")
            else:
                exact.add(line)
    return exact, tuple(dirs), globs


def lay_out_sources():
    exact, dirs, globs = left_out_patterns()
    shutil.rmtree(src_out, ignore_errors=True)
    kept = left = 0
    for root, _, files in os.walk(java_root):
        for name in files:
            full = os.path.join(root, name)
            rel = os.path.relpath(full, java_root).replace(os.sep, "/")
            if rel in exact or rel.startswith(dirs) or any(fnmatch.fnmatchcase(rel, g) for g in globs):
                left += 1
                continue
            dest = os.path.join(src_out, rel)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            os.link(full, dest)
            kept += 1
    for stub in sorted(glob.glob(os.path.join(base, "stubs", "*", "src", "main", "java"))):
        for root, _, files in os.walk(stub):
            for name in files:
                dest = os.path.join(src_out, os.path.relpath(os.path.join(root, name), stub))
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                os.link(os.path.join(root, name), dest)
    print(f"prepare: {kept} source files in the build, {left} left out (left-out.txt)")


def aar_files():
    found = []
    for root, _, files in os.walk(os.path.join(target, "aars")):
        found += [os.path.join(root, f) for f in files if f.endswith(".aar")]
    return sorted(found)


def extract_aar_classes():
    aars = aar_files()
    stamp = os.path.join(classes, ".aar-classes")
    key = "\n".join(aars)
    if os.path.exists(stamp) and open(stamp).read() == key:
        return
    os.makedirs(classes, exist_ok=True)
    for aar in aars:
        with zipfile.ZipFile(aar) as z:
            inner = [n for n in z.namelist() if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar"))]
            for n in inner:
                jar_path = os.path.join(target, "aar-jar.tmp")
                with open(jar_path, "wb") as f:
                    f.write(z.read(n))
                with zipfile.ZipFile(jar_path) as jar:
                    for entry in jar.infolist():
                        if entry.is_dir():
                            continue
                        name = entry.filename
                        if name.startswith("META-INF/") and not name.endswith(".kotlin_module"):
                            continue
                        dest = os.path.join(classes, name)
                        if name.endswith(".kotlin_module") and os.path.exists(dest):
                            stem = os.path.splitext(os.path.basename(aar))[0]
                            dest = os.path.join(classes, "META-INF", stem + "-" + os.path.basename(name))
                        os.makedirs(os.path.dirname(dest), exist_ok=True)
                        with open(dest, "wb") as f:
                            f.write(jar.read(entry))
                os.remove(jar_path)
    with open(stamp, "w") as f:
        f.write(key)
    print(f"prepare: classes of {len(aars)} AARs in target/classes")


RELOCATE = [(b"org/jetbrains/kotlin/com/intellij", b"com/intellij"),
            (b"org.jetbrains.kotlin.com.intellij", b"com.intellij")]


def relocate_class(data):
    """Rewrites the UTF-8 constants of one class file; the rest is copied as it is."""
    count = struct.unpack(">H", data[8:10])[0]
    out = bytearray(data[:10])
    pos, i = 10, 1
    while i < count:
        tag = data[pos]
        if tag == 1:
            length = struct.unpack(">H", data[pos + 1:pos + 3])[0]
            text = data[pos + 3:pos + 3 + length]
            for old, new in RELOCATE:
                text = text.replace(old, new)
            out += bytes([1]) + struct.pack(">H", len(text)) + text
            pos += 3 + length
        else:
            size = {3: 5, 4: 5, 5: 9, 6: 9, 7: 3, 8: 3, 9: 5, 10: 5, 11: 5, 12: 5, 15: 4, 16: 3, 17: 5,
                    18: 5, 19: 3, 20: 3}[tag]
            out += data[pos:pos + size]
            pos += size
            if tag in (5, 6):
                i += 1
        i += 1
    return bytes(out + data[pos:])


def relocate_plugin(name):
    plugins = os.path.join(target, "compiler-plugins")
    src = os.path.join(plugins, name + ".jar")
    dest = os.path.join(plugins, name + "-relocated.jar")
    if not os.path.exists(src) or (os.path.exists(dest) and os.path.getmtime(dest) >= os.path.getmtime(src)):
        return
    with zipfile.ZipFile(src) as zin, zipfile.ZipFile(dest, "w", zipfile.ZIP_DEFLATED) as zout:
        for entry in zin.infolist():
            data = zin.read(entry)
            if entry.filename.endswith(".class"):
                data = relocate_class(data)
            elif entry.filename.startswith("META-INF/services/"):
                for old, new in RELOCATE:
                    data = data.replace(old, new)
            zout.writestr(entry, data)


lay_out_sources()
extract_aar_classes()
relocate_plugin("kotlin-parcelize-compiler")
relocate_plugin("kotlin-compose-compiler-plugin-embeddable")
resources = os.path.join(base, "build", "resources.py")
if os.path.exists(resources):
    subprocess.run([sys.executable, resources, base, target], check=True)
