#!/usr/bin/env python3
"""Gets the Android parts that Maven alone can't, before `mvn` builds the app.

1. Installs build-support/aar-handler, the build extension that makes Maven read an AAR as a jar.
2. Resolves the dependencies; each one Maven can't find as A-V.jar is fetched as an AAR and its
   classes.jar is written beside it as A-V.jar.
3. Runs Debian's aapt over the app's resources and every AAR's: R for the app and each library
   (target/android/r) and the resources with the assets (target/android/resources.ap_).
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
OUT = os.path.join(ROOT, "target", "android")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
MVN = ["mvn", "-B", "-q"]


def run(cmd, **kw):
    return subprocess.run(cmd, cwd=kw.pop("cwd", ROOT), text=True, capture_output=True, **kw)


def local_repo():
    out = run(MVN + ["help:evaluate", "-Dexpression=settings.localRepository", "-DforceStdout"])
    return re.sub(r"\x1b\[[0-9;]*m", "", out.stdout).strip().splitlines()[-1]


def missing_jars():
    out = run(["mvn", "-B", "dependency:resolve", "-Dsilent=true"])
    text = out.stdout + out.stderr
    if out.returncode == 0:
        return []
    found = set(re.findall(r"([\w.\-]+):([\w.\-]+):jar:([\w.\-]+)(?=[\s,:])", text.split("could not be resolved", 1)[-1]))
    if out.returncode and not found:
        sys.exit(text[-4000:])
    return sorted(found)


def fetch_aars(repo, artifacts):
    """Fetches the AARs in a throw-away project and writes each classes.jar as A-V.jar."""
    work = os.path.join(OUT, "fetch")
    os.makedirs(work, exist_ok=True)
    deps = "".join(
        f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>aar</type>"
        "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
        for g, a, v in artifacts)
    with open(os.path.join(work, "pom.xml"), "w") as f:
        f.write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
                f'<groupId>fetch</groupId><artifactId>fetch</artifactId><version>1</version><dependencies>{deps}</dependencies></project>')
    out = run(["mvn", "-B", "-q", "dependency:resolve"], cwd=work)
    if out.returncode:
        sys.exit(out.stdout[-4000:] + out.stderr[-2000:])
    for g, a, v in artifacts:
        base = os.path.join(repo, *g.split("."), a, v, f"{a}-{v}")
        with zipfile.ZipFile(base + ".aar") as aar, open(base + ".jar", "wb") as jar:
            jar.write(aar.read("classes.jar"))


def framework_attrs():
    out = run(["aapt", "dump", "resources", FRAMEWORK]).stdout
    return set(re.findall(r"android:attr/(\w+):", out))


def copy_res(aar, dest, known):
    """Extracts an AAR's res, rewritten for aapt 1: <id> items and attributes it doesn't know."""
    attr = re.compile(r'\s+android:(\w+)="[^"]*"')
    item = re.compile(r'\s*<(?:item name="android:(\w+)"[^>]*>[^<]*</item>|attr name="android:(\w+)"[^>]*/>)')
    for name in aar.namelist():
        if not name.startswith("res/") or name.endswith("/"):
            continue
        path = os.path.join(dest, name)
        os.makedirs(os.path.dirname(path), exist_ok=True)
        data = aar.read(name)
        if name.endswith(".xml"):
            text = data.decode("utf-8")
            text = re.sub(r"<id name=", '<item type="id" name=', text)
            text = attr.sub(lambda m: m.group(0) if m.group(1) in known else "", text)
            text = item.sub(lambda m: m.group(0) if (m.group(1) or m.group(2)) in known else "", text)
            data = text.encode("utf-8")
        with open(path, "wb") as f:
            f.write(data)


def make_r(repo):
    cp_file = os.path.join(OUT, "classpath.txt")
    out = run(MVN + ["dependency:build-classpath", f"-Dmdep.outputFile={cp_file}"])
    if out.returncode:
        sys.exit(out.stdout[-4000:] + out.stderr[-2000:])
    known = framework_attrs()
    shutil.rmtree(os.path.join(OUT, "res"), ignore_errors=True)
    shutil.rmtree(os.path.join(OUT, "r"), ignore_errors=True)
    os.makedirs(os.path.join(OUT, "r"))
    args, packages = [], []
    for jar in sorted(set(open(cp_file).read().strip().split(os.pathsep))):
        aar_path = jar[:-4] + ".aar"
        if not os.path.exists(aar_path):
            continue
        with zipfile.ZipFile(aar_path) as aar:
            manifest = aar.read("AndroidManifest.xml").decode("utf-8")
            package = re.search(r'package="([\w.]+)"', manifest).group(1)
            if not any(n.startswith("res/") and not n.endswith("/") for n in aar.namelist()):
                continue
            dest = os.path.join(OUT, "res", os.path.basename(jar)[:-4])
            copy_res(aar, dest, known)
        args += ["-S", os.path.join(dest, "res")]
        if package not in packages:
            packages.append(package)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", "src/main/AndroidManifest.xml", "-I", FRAMEWORK, "-J", os.path.join(OUT, "r"),
           "-F", os.path.join(OUT, "resources.ap_"), "-S", "src/main/res", *args, "-A", "src/main/assets",
           "--extra-packages", ":".join(packages)]
    out = run(cmd)
    if out.returncode:
        sys.exit(out.stdout[-4000:] + out.stderr[-4000:])


def main():
    os.makedirs(OUT, exist_ok=True)
    out = run(MVN + ["install"], cwd=os.path.join(ROOT, "build-support", "aar-handler"))
    if out.returncode:
        sys.exit(out.stdout + out.stderr)
    repo = local_repo()
    missing = missing_jars()
    if missing:
        fetch_aars(repo, missing)
        still = missing_jars()
        if still:
            sys.exit(f"not resolved: {still}")
    make_r(repo)
    print(f"android: {len(missing)} AARs unpacked, R and resources in {OUT}")


if __name__ == "__main__":
    main()
