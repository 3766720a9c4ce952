#!/usr/bin/env bash
# Called by the pom (generate-sources): stages src/main/java as target/src-main (hard links),
# less the files that pom.xml's <not.compiling> lists ("path: what it lacks", one a line).
set -euo pipefail
BASE=$1; OUT=$2; LIST=${3:-}
rm -rf "$OUT/src-main"; mkdir -p "$OUT"
cp -al "$BASE/src/main/java" "$OUT/src-main"
# copied anew (not linked), so that the javac pass with Dagger (pom.xml, java-dagger) runs on every build
for f in com/jalvelix/anniversary/di/App_HiltComponents.java com/jalvelix/anniversary/di/Hilt_App.java; do
  rm -f "$OUT/src-main/$f"; cp "$BASE/src/main/java/$f" "$OUT/src-main/$f"
done
n=0
while IFS= read -r line; do
  f=$(echo "${line%%:*}" | xargs)
  [ -n "$f" ] || continue
  rm -f "$OUT/src-main/$f"; n=$((n+1))
done <<< "$LIST"
# one copy of each R class: a library R that aapt generated complete (tools/aar-prepare.sh) replaces the hand-kept one
if [ -d "$OUT/aar/r-src" ]; then
  (cd "$OUT/aar/r-src" && find . -name R.java) | while read -r r; do rm -f "$OUT/src-main/$r"; done
fi
echo "stage-sources: $n files left out (pom.xml <not.compiling>)"
