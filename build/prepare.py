#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml).

0. Unpacks each AAR that pom.xml names (Maven resolves them but puts none on a class path): its
   classes.jar's classes go to target/classes, which is on the compile and test class path
   (test-scoped AARs to target/test-classes).
1. Copies src/main/java, less the files named in build/exclude.txt, to target/src-filtered
   (the tree does not compile in one go yet: the list only shrinks).
2. Copies each unpacked AAR's res/ and applies the patches P1-P4 that Debian's aapt (API 29) needs.
3. Runs aapt over src/main/res and the AARs' res: R.java for the app, the SDK packages and every
   library package, and target/resources.ap_, the resource apk that Robolectric loads.
4. Writes BuildConfig and Robolectric's test_config.properties.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
AAR_DIR = os.path.join(TARGET, "aar")
FRAMEWORK_RES = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "group.flowbird.mpp"
OWN_R_PACKAGES = ["com.garlato.navitia.sdk.ui.journey", "com.garlato.navitia.sdk.engine.design",
                  "com.facebook"]  # the code reads com.facebook.R, which no facebook AAR's package gives


def unpack_aars(repository):
    # target/classes starts empty each build: no class of an earlier build may stand in for a source
    # that is no longer compiled
    shutil.rmtree(os.path.join(TARGET, "classes"), ignore_errors=True)
    pom = open(os.path.join(ROOT, "pom.xml"), encoding="utf-8").read()
    pattern = (r"<groupId>([^<]+)</groupId><artifactId>([^<]+)</artifactId><version>([^<]+)</version>"
               r"<type>aar</type><scope>([a-z]+)</scope>")
    for group, artifact, version, scope in re.findall(pattern, pom):
        classes = os.path.join(TARGET, "test-classes" if scope == "test" else "classes")
        os.makedirs(classes, exist_ok=True)
        aar = os.path.join(repository, group.replace(".", "/"), artifact, version,
                           "%s-%s.aar" % (artifact, version))
        out = os.path.join(AAR_DIR, "%s_%s" % (group, artifact))
        marker = os.path.join(out, ".unpacked-" + version)
        if not os.path.exists(marker):
            shutil.rmtree(out, ignore_errors=True)
            os.makedirs(out)
            with zipfile.ZipFile(aar) as z:
                for entry in z.namelist():
                    if entry in ("classes.jar", "AndroidManifest.xml", "R.txt") or entry.startswith("res/"):
                        z.extract(entry, out)
            open(marker, "w").close()
        jar = os.path.join(out, "classes.jar")
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                # classes, and the .kotlin_module files through which kotlinc finds top-level functions
                z.extractall(classes, [e for e in z.namelist()
                                       if not e.startswith("META-INF/") or e.endswith(".kotlin_module")])


def filtered_sources():
    src = os.path.join(ROOT, "src", "main", "java")
    out = os.path.join(TARGET, "src-filtered")
    excluded = set()
    with open(os.path.join(ROOT, "build", "exclude.txt")) as f:
        for line in f:
            line = line.strip()
            if line and not line.startswith("#"):
                excluded.add(line)
    shutil.rmtree(out, ignore_errors=True)
    kept = 0
    for folder, _, files in os.walk(src):
        for name in files:
            rel = os.path.relpath(os.path.join(folder, name), src)
            if rel in excluded:
                continue
            dest = os.path.join(out, rel)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            shutil.copy2(os.path.join(folder, name), dest)
            kept += 1
    print("prepare: %d source files in the build, %d excluded" % (kept, len(excluded)))


def patch_res(res):
    """P1-P4 of ../shared/dependencies.md §2, on the build's own copy."""
    for folder, _, files in os.walk(res):
        for name in files:
            if not name.endswith(".xml"):
                continue
            path = os.path.join(folder, name)
            with open(path, encoding="utf-8") as f:
                text = f.read()
            new = text.replace('<attr name="android:lStar"/>', "")  # P1
            new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)  # P2
            new = re.sub(r'(<attr) format="[^"]*" (name="android:[^"]+")', r"\1 \2", new)  # P3
            if new != text:
                with open(path, "w", encoding="utf-8") as f:
                    f.write(new)
    if os.path.exists(os.path.join(res, "layout", "material_timepicker_dialog.xml")):  # P4
        os.makedirs(os.path.join(res, "values"), exist_ok=True)
        with open(os.path.join(res, "values", "p4_ids.xml"), "w") as f:
            f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n'
                    '  <item type="id" name="material_clock_period_am_button"/>\n'
                    '  <item type="id" name="material_timepicker_ok_button"/>\n</resources>\n')


def library_res():
    """Returns (res folders, packages that need an R) of the unpacked AARs."""
    out = os.path.join(TARGET, "aar-res")
    shutil.rmtree(out, ignore_errors=True)
    folders, packages = [], []
    for name in sorted(os.listdir(AAR_DIR)):
        base = os.path.join(AAR_DIR, name)
        manifest = os.path.join(base, "AndroidManifest.xml")
        if not os.path.exists(manifest):
            continue
        package = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read()).group(1)
        rtxt = os.path.join(base, "R.txt")
        if os.path.exists(rtxt) and os.path.getsize(rtxt) > 0 and package not in packages:
            packages.append(package)
        res = os.path.join(base, "res")
        if os.path.isdir(res) and os.listdir(res):
            copy = os.path.join(out, name)
            shutil.copytree(res, copy)
            patch_res(copy)
            folders.append(copy)
    return folders, packages


def run_aapt():
    gen = os.path.join(TARGET, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    folders, packages = library_res()
    extra = [p for p in OWN_R_PACKAGES + packages if p != APP_PACKAGE]
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(ROOT, "src", "main", "AndroidManifest.xml"),
           "-I", FRAMEWORK_RES, "-J", gen, "-F", os.path.join(TARGET, "resources.ap_"),
           "--extra-packages", ":".join(extra),
           "-S", os.path.join(ROOT, "src", "main", "res")]
    assets = os.path.join(ROOT, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    for folder in folders:
        cmd += ["-S", folder]
    result = subprocess.run(cmd, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    if result.returncode != 0:
        print(result.stdout)
        sys.exit("prepare: aapt failed")
    # P1: androidx.core reads ColorStateListItem_android_lStar; aapt dropped the attribute.
    core_r = os.path.join(gen, "androidx", "core", "R.java")
    if os.path.exists(core_r):
        text = open(core_r).read()
        if "ColorStateListItem_android_lStar" not in text:
            text = text.replace("public static final int ColorStateListItem_android_alpha",
                                "public static final int ColorStateListItem_android_lStar=-1;\n"
                                "        public static final int ColorStateListItem_android_alpha", 1)
            open(core_r, "w").write(text)


def write_build_config():
    gen = os.path.join(TARGET, "generated-sources", "buildconfig", "group", "flowbird", "mpp")
    os.makedirs(gen, exist_ok=True)
    with open(os.path.join(gen, "BuildConfig.java"), "w") as f:
        f.write("package group.flowbird.mpp;\n\npublic final class BuildConfig {\n"
                "  public static final boolean DEBUG = true;\n"
                "  public static final String APPLICATION_ID = \"group.flowbird.mpp\";\n"
                "  public static final String HARDCODED_PARK_FACILITY = null;\n"
                "  public static final int ZONE_SEARCH_DIGITS_COUNT = 4;\n}\n")


def write_test_config():
    folder = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % os.path.join(ROOT, "src", "main", "AndroidManifest.xml"))
        f.write("android_resource_apk=%s\n" % os.path.join(TARGET, "resources.ap_"))
        f.write("android_custom_package=%s\n" % APP_PACKAGE)


if __name__ == "__main__":
    unpack_aars(sys.argv[1])
    filtered_sources()
    run_aapt()
    write_build_config()
    write_test_config()
