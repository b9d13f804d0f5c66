#!/usr/bin/env python3
"""Finds the compile set (../shared/CONVENTIONS.md): every file of src/main/java and stubs/ that compiles
together with the others, javac's -sourcepath at an empty folder so that nothing outside the set is
pulled in. Repeats javac, dropping the files that fail, until the rest compiles; then writes the set
into pom.xml between the COMPILE-SET markers. Needs `mvn -B -q generate-sources` first (R and the AARs).

  tools/compile-set.py            recompute and write pom.xml
  tools/compile-set.py --dry      recompute, print what fails and why, leave pom.xml
"""
import os, re, subprocess, sys, tempfile, collections

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(ROOT)
SRC, STUBS, GEN = "src/main/java", "stubs", "target/generated-sources/r"


def java_files(root):
    out = []
    for d, _, fs in os.walk(root):
        for f in fs:
            if f.endswith(".java") and f.count(".") == 1:  # A.2.java pieces are no compilable files
                out.append(os.path.join(d, f))
    return sorted(out)


def classpath():
    cp = "target/cp.txt"
    if not os.path.exists(cp):
        subprocess.run(["mvn", "-B", "-q", "dependency:build-classpath", "-Dmdep.outputFile=" + cp,
                        "-Dmdep.includeScope=test"], check=True, stdout=subprocess.DEVNULL)
    jars = [p for p in open(cp).read().strip().split(":") if not p.endswith(".aar")]
    return ":".join(["target/classes"] + jars)


def javac(files, cp):
    out = tempfile.mkdtemp(prefix="cs-")
    empty = tempfile.mkdtemp(prefix="cs-sp-")
    argf = os.path.join(out, "files.txt")
    open(argf, "w").write("\n".join(files))
    r = subprocess.run(["javac", "-d", out, "-cp", cp, "-sourcepath", empty, "-proc:none", "-nowarn",
                        "-encoding", "UTF-8", "-Xmaxerrs", "1000000", "-XDshould-stop.ifError=FLOW",
                        "-implicit:none", "@" + argf], capture_output=True, text=True)
    bad = collections.OrderedDict()
    for line in r.stdout.splitlines() + r.stderr.splitlines():
        m = re.match(r"^(\S+\.java):(\d+): error: (.*)$", line)
        if m:
            bad.setdefault(os.path.relpath(m.group(1)), m.group(3))
    if r.returncode and not bad:
        print((r.stdout + r.stderr)[-3000:], file=sys.stderr)
    return r.returncode, bad


def main():
    dry = "--dry" in sys.argv
    cp = classpath()
    gen = java_files(GEN)
    stubs = java_files(STUBS) if os.path.isdir(STUBS) else []
    cand = java_files(SRC)
    fixed = set(gen)
    dropped = {}
    while True:
        rc, bad = javac(gen + stubs + cand, cp)
        if rc == 0:
            break
        hard = [f for f in bad if f in fixed]
        if hard:
            for f in hard:
                print("cannot drop (R): %s: %s" % (f, bad[f]))
            sys.exit(1)
        if not bad:
            print("javac failed without file errors"); sys.exit(1)
        for f, why in bad.items():
            dropped[f] = why
        stubs = [f for f in stubs if f not in bad]
        cand = [f for f in cand if f not in bad]
        print("dropped %d, %d left" % (len(bad), len(cand) + len(stubs)), file=sys.stderr)
    for f in sorted(dropped):
        if f.startswith(STUBS):
            print("STUB FAILS: %s: %s" % (f, dropped[f]))
    print("compile set: %d of %d files in src/main/java, %d stubs" % (len(cand), len(java_files(SRC)), len(stubs)))
    if dry:
        return
    inc = ["**/R.java"] + [os.path.relpath(f, SRC) for f in cand] + [os.path.relpath(f, STUBS) for f in stubs]
    pom = open("pom.xml").read()
    block = "".join("                <include>%s</include>\n" % i for i in inc)
    pom = re.sub(r"(<!-- COMPILE-SET-BEGIN -->\n).*?(\s*<!-- COMPILE-SET-END -->)",
                 lambda m: m.group(1) + block.rstrip("\n") + m.group(2), pom, flags=re.S)
    open("pom.xml", "w").write(pom)


if __name__ == "__main__":
    main()
