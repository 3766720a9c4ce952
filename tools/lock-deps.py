#!/usr/bin/env python3
"""Resolve tools/deps.txt (roots) Gradle-style (highest version wins, AAR aware)
and write a flat, exclusion-wrapped <dependencies> block into pom.xml between
<!-- BEGIN LOCKED DEPS --> and <!-- END LOCKED DEPS -->.
Poms are fetched with Maven itself (one mvn run per BFS round).
Dev-time tool: the build does not run it; pom.xml holds its output."""
import os, re, subprocess, sys, tempfile, xml.etree.ElementTree as ET

M2 = os.path.expanduser(os.environ.get("M2_REPO", "~/.m2/repository"))
HERE = os.path.dirname(os.path.abspath(__file__))
BASE = os.path.dirname(HERE)
NS = "{http://maven.apache.org/POM/4.0.0}"

def vkey(v):
    parts = re.split(r"[.\-]", v)
    out = []
    for p in parts:
        if p.isdigit():
            out.append((1, int(p), ""))
        else:  # qualifiers sort below release: alpha<beta<rc<release
            q = p.lower()
            rank = {"alpha": -4, "beta": -3, "rc": -2, "cr": -2, "m": -5}.get(re.sub(r"\d+", "", q), -1)
            out.append((0, rank, q))
    return out

def maxv(a, b):
    if a is None: return b
    if b is None: return a
    return a if vkey(a) >= vkey(b) else b

def pom_path(g, a, v):
    return os.path.join(M2, *g.split("."), a, v, f"{a}-{v}.pom")

def fetch(gavs):
    gavs = [x for x in gavs if not os.path.exists(pom_path(*x))]
    if not gavs: return
    deps = "".join(
        f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>pom</type>"
        f"<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
        for g, a, v in gavs)
    pom = (f'<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
           f'<groupId>lock</groupId><artifactId>fetch</artifactId><version>1</version><packaging>pom</packaging>'
           f'<dependencies>{deps}</dependencies></project>')
    d = tempfile.mkdtemp()
    open(os.path.join(d, "pom.xml"), "w").write(pom)
    r = subprocess.run(["mvn", "-B", "-q", "-f", d, "dependency:resolve"], capture_output=True, text=True)
    for g, a, v in gavs:
        if not os.path.exists(pom_path(g, a, v)):
            sys.stderr.write(f"WARN: pom not fetched {g}:{a}:{v}\n")

def text(el, tag):
    x = el.find(NS + tag)
    return x.text.strip() if x is not None and x.text else None

_models = {}
MISSING = set()
def model(g, a, v):
    """returns dict(packaging, deps=[(g,a,v,scope,type,optional)]) with parent props/depMgmt applied"""
    k = (g, a, v)
    if k in _models: return _models[k]
    p = pom_path(g, a, v)
    if not os.path.exists(p): fetch([k])
    if not os.path.exists(p):  # not served by the registries reached here: left out, reported
        MISSING.add(k); _models[k] = {"packaging": "pom", "deps": [], "props": {}, "mgmt": {}}
        return _models[k]
    root = ET.parse(p).getroot()
    props, mgmt = {}, {}
    par = root.find(NS + "parent")
    if par is not None:
        pg, pa, pv = text(par, "groupId"), text(par, "artifactId"), text(par, "version")
        pm = model(pg, pa, pv)
        props.update(pm["props"]); mgmt.update(pm["mgmt"])
    props.update({"project.version": v, "project.groupId": g, "version": v, "pom.version": v,
                  "project.parent.version": text(par, "version") if par is not None else v})
    pe = root.find(NS + "properties")
    if pe is not None:
        for c in pe: props[c.tag.replace(NS, "")] = (c.text or "").strip()
    def interp(s):
        if s is None: return None
        for _ in range(5):
            s2 = re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s)
            if s2 == s: break
            s = s2
        return s
    dm = root.find(NS + "dependencyManagement")
    if dm is not None and dm.find(NS + "dependencies") is not None:
        for d in dm.find(NS + "dependencies"):
            dg, da, dv = interp(text(d, "groupId")), interp(text(d, "artifactId")), interp(text(d, "version"))
            if text(d, "scope") == "import" and dv:
                mgmt.update(model(dg, da, dv)["mgmt"])
            else:
                mgmt.setdefault((dg, da), dv)
    deps = []
    de = root.find(NS + "dependencies")
    if de is not None:
        for d in de:
            dg, da = interp(text(d, "groupId")), interp(text(d, "artifactId"))
            dv = interp(text(d, "version")) or mgmt.get((dg, da))
            scope = text(d, "scope") or "compile"
            opt = (text(d, "optional") or "false") == "true"
            if dv:
                m = re.fullmatch(r"\[([^,\]]+)(,\1)?\]", dv) or re.fullmatch(r"\[([^,]+),\)", dv)
                if m: dv = m.group(1)
            deps.append((dg, da, dv, scope, interp(text(d, "type")) or "jar", opt))
    m = {"packaging": interp(text(root, "packaging")) or "jar", "deps": deps, "props": props, "mgmt": mgmt}
    _models[k] = m
    return m

def main():
    roots = []  # (scope, g, a, v)
    for line in open(os.path.join(BASE, "tools", "deps.txt")):
        line = line.split("#")[0].strip()
        if not line: continue
        scope, gav = line.split()
        g, a, v = gav.split(":")[:3]
        roots.append((scope, g, a, v))
    bom_mgmt = {}
    sel = {}
    for s, g, a, v in roots:
        if s == "bom":
            bom_mgmt.update(model(g, a, v)["mgmt"])
    for s, g, a, v in roots:
        if s in ("compile", "test", "provided"):
            if v == "bom": v = bom_mgmt[(g, a)]
            sel[(g, a)] = maxv(sel.get((g, a)), v)
    pins = {(g, a): v for s, g, a, v in roots if s == "pin"}
    # BOM pins act like Gradle platform constraints
    for (g, a), v in bom_mgmt.items():
        if v: sel.setdefault(("bom", g, a), v)
    while True:
        reach_main, reach_all, newsel = set(), set(), dict(sel)
        def walk(start_scope):
            stack = [(g, a) for s, g, a, v in roots if s == start_scope]
            seen = reach_main if start_scope == "compile" else reach_all
            while stack:
                ga = stack.pop()
                if ga in seen: continue
                seen.add(ga)
                v = sel.get(ga)
                if ga in [(g, a) for s, g, a, _ in roots if s == "provided"]: continue
                batch = []
                for dg, da, dv, scope, typ, opt in model(ga[0], ga[1], v)["deps"]:
                    if opt or scope not in ("compile", "runtime") or dv is None: continue
                    if dg == "org.jetbrains.kotlin" and da in ("kotlin-stdlib-common", "kotlin-test-common", "kotlin-test-annotations-common"): continue
                    bv = sel.get(("bom", dg, da))
                    nv = maxv(newsel.get((dg, da)), maxv(dv, bv))
                    newsel[(dg, da)] = nv
                    if (dg, da) not in sel: sel[(dg, da)] = pins.get((dg, da), nv)
                    batch.append((dg, da, sel[(dg, da)]))
                    stack.append((dg, da))
                fetch(batch)
        walk("compile")
        reach_all |= reach_main
        walk("test")
        reach_all |= {(g, a) for s, g, a, v in roots if s == "provided"}
        newsel.update(pins)
        changed = {k: v for k, v in newsel.items() if sel.get(k) != v}
        if not changed: break
        print("round: version bumps", len(changed), file=sys.stderr)
        sel.update(changed)
    out = []
    provided = {(g, a) for s, g, a, v in roots if s == "provided"}
    for ga in sorted(reach_all):
        g, a = ga
        v = sel[ga]
        pk = model(g, a, v)["packaging"]
        typ = "aar" if pk == "aar" else ("pom" if pk == "pom" else "jar")
        if typ == "pom": continue
        scope = "provided" if ga in provided else ("compile" if ga in reach_main else "test")
        t = f"<type>{typ}</type>" if typ != "jar" else ""
        sc = f"<scope>{scope}</scope>" if scope != "compile" else ""
        out.append(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{t}{sc}"
                   f"<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")
    pomf = os.path.join(BASE, "pom.xml")
    src = open(pomf).read()
    new = re.sub(r"(<!-- BEGIN LOCKED DEPS -->\n).*?(\s*<!-- END LOCKED DEPS -->)",
                 lambda m: m.group(1) + "\n".join(out) + m.group(2), src, flags=re.S)
    open(pomf, "w").write(new)
    for k in sorted(MISSING): print("not served, left out:", ":".join(k), file=sys.stderr)
    print(f"locked {len(out)} artifacts ({sum('<type>aar' in o for o in out)} aar)", file=sys.stderr)

main()
