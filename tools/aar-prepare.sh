#!/usr/bin/env bash
# Called by the pom (exec-maven-plugin, generate-sources). Inputs: AARs exploded by
# maven-dependency-plugin into target/aar/exploded-{main,test}/<artifactId>/.
#  1. classes.jar + libs/*.jar of each AAR -> target/classes (main) / target/test-classes (test)
#  2. aapt (Debian, aapt1) links src/main/res + every AAR's res/ -> target/aar/app.ap_
#     and writes R.java for every library package (except ones kept by hand in src/main/java).
set -euo pipefail
BASE=$1; OUT=$2
AAR=$OUT/aar
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install android-framework-res" >&2; exit 1; }
STAMP=$AAR/.prepared
if [ -f "$STAMP" ] && [ "$STAMP" -nt "$BASE/pom.xml" ] && [ -z "$(find "$BASE/src/main/res" "$BASE/src/main/AndroidManifest.xml" "$BASE/src/main/java" \( -path "$BASE/src/main/java/*" -a ! -name R.java \) -prune -o -newer "$STAMP" -print 2>/dev/null | head -1)" ]; then
  echo "aar-prepare: up to date"; exit 0
fi
t0=$(date +%s)
# explode the AARs copied by maven-dependency-plugin (copy-dependencies, includeTypes=aar)
rm -rf "$AAR/exploded-main" "$AAR/exploded-test"
for kind in main test; do
  [ -d "$AAR/aars-$kind" ] || continue
  (cd "$AAR/aars-$kind" && find . -name '*.aar') | while read -r f; do
    x="$AAR/exploded-$kind/${f%.aar}"; mkdir -p "$x"
    unzip -qo "$AAR/aars-$kind/$f" -d "$x" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'R.txt' 2>/dev/null || [ $? -eq 11 ]
  done
done
mkdir -p "$OUT/classes" "$OUT/test-classes"
n=0
for kind in main test; do
  dest=$OUT/classes; [ $kind = test ] && dest=$OUT/test-classes
  for m in $(find "$AAR/exploded-$kind" -name AndroidManifest.xml 2>/dev/null | sort); do
    d=$(dirname "$m")/
    for j in "$d"classes.jar "$d"libs/*.jar; do
      [ -f "$j" ] || continue
      # -o overwrite, -q quiet; skip signature/module-info files
      unzip -qo "$j" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class' -d "$dest" 2>&1 | { grep -v 'excluded filename not matched' || true; }
      n=$((n+1))
    done
  done
done
t1=$(date +%s)
echo "aar-prepare: unzipped $n AAR jars in $((t1-t0))s"

# --- resources ---------------------------------------------------------------
# aapt1 (Debian, Android 10) does not know some aapt2-era syntax in AAR res: rewrite it in the copies
find "$AAR"/exploded-main "$AAR"/exploded-test -path '*/res/values*/*.xml' -print0 2>/dev/null | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g'
# drop references to framework attrs newer than the framework-res.apk we link against (e.g. android:lStar, API 31)
aapt d resources "$FW" 2>/dev/null | grep -oE 'spec resource 0x0101[0-9a-f]{4} android:attr/[A-Za-z_0-9]+' | sed 's#.*/##' | sort -u > "$AAR/fw-attrs.txt"
grep -rhoE '(attr|item) name="android:[A-Za-z_0-9]+"' "$AAR"/exploded-main "$AAR"/exploded-test 2>/dev/null | sed 's/.*android://;s/"//' | sort -u \
  | comm -23 - "$AAR/fw-attrs.txt" > "$AAR/unknown-attrs.txt"
while read -r a; do
  echo "aar-prepare: stripping android:$a (not in $FW)"
  grep -rlE "name=\"android:$a\"" "$AAR"/exploded-main "$AAR"/exploded-test | xargs -r sed -i -E \
    -e "/<attr name=\"android:$a\"[^>]*\/>/d" -e "/<item name=\"android:$a\">[^<]*<\/item>/d"
done < "$AAR/unknown-attrs.txt"
# stage the app res and add a public.xml generated from every hand-kept R.java in src/main/java
# (app R + library R classes), so the compiled table gets exactly those ids. attr ids are left to aapt:
# aapt1 needs attr as the first type, and the only pinned attrs are a library's that aapt regenerates whole.
rm -rf "$AAR/app-res"; cp -r "$BASE/src/main/res" "$AAR/app-res"; mkdir -p "$AAR/app-res/values"
STYLES=$(grep -rhoE '<style name="[^"]+"' "$BASE/src/main/res" "$AAR"/exploded-main "$AAR"/exploded-test 2>/dev/null | sed 's/.*name="//;s/"$//' | sort -u | tr '\n' ' ')
find "$BASE/src/main/java" -name R.java -print0 | xargs -0 cat | awk -v styles="$STYLES" '
  BEGIN { n = split(styles, st, " "); for (i = 1; i <= n; i++) { k = st[i]; gsub(/\./, "_", k); sty[k] = st[i] } print "<resources>" }
  /static final class [a-z]+/ { match($0, /class [a-z]+/); t = substr($0, RSTART + 6, RLENGTH - 6) }
  /static (final )?int [A-Za-z0-9_]+ *= *0x7f[0-9a-fA-F]+/ && t != "styleable" && t != "attr" {
    match($0, /int [A-Za-z0-9_]+/); nm = substr($0, RSTART + 4, RLENGTH - 4)
    match($0, /0x7f[0-9a-fA-F]+/); id = substr($0, RSTART, RLENGTH)
    if (t == "style" && (nm in sty)) nm = sty[nm]
    key = t "/" nm; if (key in seen) { if (seen[key] != id) print "<!-- CONFLICT " key " " seen[key] " " id " -->"; next }
    seen[key] = id; printf "  <public type=\"%s\" name=\"%s\" id=\"%s\"/>\n", t, nm, id }
  END { print "</resources>" }' > "$AAR/app-res/values/public.xml"
grep -q CONFLICT "$AAR/app-res/values/public.xml" && { grep CONFLICT "$AAR/app-res/values/public.xml" >&2; exit 1; }
RES_ARGS=(-S "$AAR/app-res")
PKGS=()
for m in $(find "$AAR/exploded-main" "$AAR/exploded-test" -name AndroidManifest.xml 2>/dev/null | sort); do
  d=$(dirname "$m")/
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES_ARGS+=(-S "$d/res")
    # a library R class is needed when the library declares resources (R.txt non-empty)
    # (a hand-kept partial R of the same package is replaced by this complete one: tools/stage-sources.sh)
    if [ -s "$d/R.txt" ]; then PKGS+=("$pkg"); fi
  fi
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
rm -rf "$AAR/r-gen" "$AAR/r-src"; mkdir -p "$AAR/r-gen" "$AAR/r-src"
aapt package -f --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" "${RES_ARGS[@]}" \
  -I "$FW" -F "$AAR/app.ap_" -J "$AAR/r-gen" -m ${EXTRA:+--extra-packages "$EXTRA"}
# keep only the library R classes; the app's R.java is hand-kept in src/main/java
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)
rm -f "$AAR/r-gen/${app_pkg//.//}/R.java"
cp -r "$AAR/r-gen/." "$AAR/r-src/"
t2=$(date +%s)
echo "aar-prepare: aapt linked ${#RES_ARGS[@]} res args, $(echo "$EXTRA" | tr ':' '\n' | grep -c .) library R classes in $((t2-t1))s"
touch "$STAMP"
