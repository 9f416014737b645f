#!/usr/bin/env python3
"""Puts the AAR and jar dependencies on Maven's class paths and links the Android resources.

Run by exec-maven-plugin in generate-sources: python3 build/prepare.py <coursier class path>.
coursier resolves build/deps-main.txt and build/deps-test.txt; each AAR's classes (and each plain
jar) are unpacked into target/classes (main) or target/test-classes (test only), which Maven puts
on the class paths. aapt then links src/main/res with every AAR's res into target/resources.ap_
and writes the libraries' R.java into target/generated-sources/r; the committed R classes stay.
"""
import glob, hashlib, io, os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
BOM = "androidx.compose:compose-bom:2024.12.01"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
COMMITTED_R = {"audio.omgsoundboard", "audio.omgsoundboard.core", "audio.omgsoundboard.sync_manager",
               "coil3.core"}
ANDROID = "{http://schemas.android.com/apk/res/android}"
SKIP_JAR = re.compile(r"/org/jetbrains/kotlin/|/junit/junit/|/kotlin-stdlib")


def fetch(coursier_cp, *deps_files):
    out = subprocess.run(["java", "-cp", coursier_cp, "coursier.cli.Coursier", "fetch", "-q", "-A", "aar,jar",
                          "--reconciliation", "*:*:relaxed", "--bom", BOM,
                          "--exclude", "com.google.dagger:dagger-lint-aar",
                          "--force-version", "androidx.lifecycle:lifecycle-viewmodel:2.8.7",
                          *[a for f in deps_files for a in ("--dependency-file", os.path.join(ROOT, "build", f))]],
                         check=True, stdout=subprocess.PIPE, text=True).stdout
    return [l for l in out.splitlines() if l.strip()]


def unpack_jar(data, dest):
    with zipfile.ZipFile(io.BytesIO(data)) as z:
        if "META-INF/kotlin-project-structure-metadata.json" in z.namelist():
            return
        for name in z.namelist():
            if name.endswith("module-info.class") or re.match(r"META-INF/.*\.(SF|RSA|DSA)$", name) \
                    or name.endswith("/"):
                continue
            path = os.path.join(dest, name)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            # Service lists of several jars are merged, not overwritten.
            with open(path, "ab" if name.startswith("META-INF/services/") else "wb") as fh:
                fh.write(z.read(name) + (b"\n" if name.startswith("META-INF/services/") else b""))


def unpack(path, dest, res_dirs, manifests=None):
    if path.endswith(".jar"):
        if not SKIP_JAR.search(path):
            with open(path, "rb") as fh:
                unpack_jar(fh.read(), dest)
        return
    with zipfile.ZipFile(path) as z:
        names = z.namelist()
        for name in names:
            if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                unpack_jar(z.read(name), dest)
        manifest = z.read("AndroidManifest.xml")
        package = re.search(rb'package="([^"]+)"', manifest).group(1).decode()
        if manifests is not None:
            manifests.append(manifest.replace(b"${applicationId}", b"audio.omgsoundboard"))
        res = [n for n in names if n.startswith("res/") and not n.endswith("/")]
        if not res:
            return
        out = os.path.join(T, "aar-res", package)
        for name in res:
            folder = name.split("/")[1]
            # API 29's framework (Debian's) knows no later qualifiers or attributes; layouts use
            # none, and Glance on API 31+ picks layouts that exist only in layout-v31/-v33.
            if re.search(r"-v(3[0-9])\b", folder) and not folder.startswith("layout"):
                continue
            data = z.read(name)
            if folder.startswith("values"):
                data = re.sub(rb'<id name="([^"]+)"\s*/>', rb'<item type="id" name="\1"/>', data)
                data = re.sub(rb'[^\n]*android:lStar[^\n]*\n', b"", data)
            path = os.path.join(out, name)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, "wb") as fh:
                fh.write(data)
        if os.path.isdir(os.path.join(out, "res")):
            res_dirs[package] = os.path.join(out, "res")


def merge_manifests(manifests):
    """Writes target/AndroidManifest.xml: the app's manifest with the components and permissions
    that the libraries declare (what the platform's manifest merger would add)."""
    ET.register_namespace("android", ANDROID[1:-1])
    app_manifest = ET.parse(os.path.join(ROOT, "src/main/AndroidManifest.xml"))
    root, application = app_manifest.getroot(), app_manifest.getroot().find("application")
    seen = {(e.tag, e.get(ANDROID + "name")): e for e in list(root) + list(application)}
    for data in manifests:
        lib = ET.fromstring(data)
        entries = [(root, e) for e in lib if e.tag in ("uses-permission", "permission")]
        entries += [(application, e) for e in (lib.find("application") or [])]
        for parent, e in entries:
            for attr in [a for a in e.attrib if "tools" in a]:
                del e.attrib[attr]
            known = seen.get((e.tag, e.get(ANDROID + "name")))
            if known is None:
                seen[(e.tag, e.get(ANDROID + "name"))] = e
                parent.append(e)
            elif e.tag == "provider":  # one InitializationProvider gathers every library's initializers
                names = {m.get(ANDROID + "name") for m in known}
                known.extend(m for m in e if m.get(ANDROID + "name") not in names)
    app_manifest.write(os.path.join(T, "AndroidManifest.xml"), encoding="utf-8", xml_declaration=True)


def stamp_of(*paths):
    h = hashlib.sha1()
    for p in paths:
        for f in sorted(glob.glob(p, recursive=True)):
            if os.path.isfile(f):
                h.update(f.encode())
                with open(f, "rb") as fh:
                    h.update(fh.read())
    return h.hexdigest()


def main():
    coursier_cp = sys.argv[1]
    classes, test_classes = os.path.join(T, "classes"), os.path.join(T, "test-classes")
    stamp_file = os.path.join(T, "prepare.stamp")
    stamp = stamp_of(os.path.join(ROOT, "build", "*"), os.path.join(ROOT, "src/main/res/**"),
                     os.path.join(ROOT, "src/main/AndroidManifest.xml"))
    if os.path.exists(stamp_file) and open(stamp_file).read() == stamp and os.path.isdir(classes):
        return
    shutil.rmtree(os.path.join(T, "aar-res"), ignore_errors=True)
    # One resolution for both, so main and tests share each library's version.
    main_modules = {os.path.dirname(os.path.dirname(d)) for d in fetch(coursier_cp, "deps-main.txt")}
    res_dirs, manifests = {}, []
    for d in fetch(coursier_cp, "deps-main.txt", "deps-test.txt"):
        if os.path.dirname(os.path.dirname(d)) in main_modules:
            unpack(d, classes, res_dirs, manifests)
        else:
            unpack(d, test_classes, {})
    merge_manifests(manifests)

    gen = os.path.join(T, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(T, "AndroidManifest.xml"), "-S", os.path.join(ROOT, "src/main/res")]
    for d in res_dirs.values():
        cmd += ["-S", d]
    cmd += ["--extra-packages", ":".join(sorted(res_dirs)), "-J", gen,
            "-F", os.path.join(T, "resources.ap_"), "-I", FRAMEWORK]
    subprocess.run(cmd, check=True)
    for package in COMMITTED_R:
        r = os.path.join(gen, *package.split("."), "R.java")
        if os.path.exists(r):
            os.remove(r)

    assets = os.path.join(T, "assets")
    os.makedirs(assets, exist_ok=True)
    config = os.path.join(test_classes, "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as fh:
        fh.write(f"android_resource_apk={T}/resources.ap_\n"
                 f"android_merged_manifest={T}/AndroidManifest.xml\n"
                 f"android_merged_assets={assets}\n"
                 "android_custom_package=audio.omgsoundboard\n")
    with open(stamp_file, "w") as fh:
        fh.write(stamp)


if __name__ == "__main__":
    main()
