#!/usr/bin/env bash
# Android build step for Maven (run by exec-maven-plugin in generate-sources; cwd = ${project.basedir}).
#   $1 = ${project.build.directory}   $2 = extra R packages, ':'-separated (may be empty)
#   $3 = sources under src/main/java left out of the build (whitespace-separated; the pom's build.excluded)
# Input: $1/aar.list, written just before by dependency:list (includeTypes=aar, absolute file names).
# Does, for every AAR in that list:
#   - unzip it to $1/aar/<g>-<a>-<v>/ (once; redone when the .aar is newer than the stamp)
#   - rewrite its res/values*/*.xml for aapt 1 (<id name=x/> -> <item type="id" .../>,
#     no format= on redeclared android: attrs)
#   - unzip classes.jar and libs/*.jar into $1/classes (scope test: $1/test-classes)
# then runs aapt (only when res, manifest or the AAR set changed) to write
#   $1/generated-sources/r (R.java for the app package + every AAR package with symbols + $2),
#   $1/resources.ap_ (binary resources + assets for Robolectric),
# and writes $1/test-classes/com/android/tools/test_config.properties for Robolectric.
set -euo pipefail
T=${1:?build dir}; EXTRA_R=${2:-}; EXCLUDED=${3:-}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=src/main/AndroidManifest.xml RES=src/main/res GEN=$T/generated-sources/r
command -v aapt >/dev/null && [ -f "$FRAMEWORK" ] \
  || { echo "aapt or $FRAMEWORK missing: apt-get install aapt android-framework-res" >&2; exit 1; }
manifest_pkg() { sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$1" | head -n1; }
xunzip() { if command -v unzip >/dev/null; then unzip -q -o "$1" -d "$2"; \
  else mkdir -p "$2" && (cd "$2" && jar xf "$(realpath "$1")"); fi; }

mkdir -p "$T/aar" "$T/classes" "$T/test-classes"
# the compiled sources: src/main/java (hard links) without the excluded files
rm -rf "$T/src-main"; cp -al "$PWD/src/main/java" "$T/src-main"
for f in $EXCLUDED; do rm -rf "${T:?}/src-main/$f"; done
res=() assets=() pkgs=()
[ -d src/main/assets ] && assets+=(-A src/main/assets)
while IFS=: read -r g a type v scope file; do
  [ "$type" = aar ] || continue
  g=${g//[[:space:]]/}; file=${file%% -- *}; d=$T/aar/$g-$a-$v
  if [ ! -f "$d.stamp" ] || [ "$file" -nt "$d.stamp" ]; then
    rm -rf "$d"; xunzip "$file" "$d"
    find "$d" -path "$d/res/values*/*.xml" -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    out=$T/classes; [ "$scope" = test ] && out=$T/test-classes
    for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && xunzip "$j" "$out"; done
    touch "$d.stamp"
  fi
  [ "$scope" = test ] && continue
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -d "$d/assets" ] && assets+=(-A "$d/assets")
  # an R class only for libraries that have symbols (R.txt lists its own and its dependencies' resources)
  if [ -s "$d/R.txt" ] || { [ ! -e "$d/R.txt" ] && [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; }; then
    pkgs+=("$(manifest_pkg "$d/AndroidManifest.xml")")
  fi
done < "$T/aar.list"
IFS=: read -r -a extra <<< "$EXTRA_R"
app_pkg=$(manifest_pkg "$MANIFEST")
extra_pkgs=$(printf '%s\n' "${pkgs[@]}" "${extra[@]}" | awk -v app="$app_pkg" 'NF && $0 != app && !seen[$0]++' | paste -sd: -)

sig="${res[*]} ${assets[*]} | $extra_pkgs"
if [ ! -f "$T/aapt.sig" ] || [ "$(cat "$T/aapt.sig")" != "$sig" ] || [ ! -d "$GEN" ] \
   || [ -n "$(find "$RES" "$MANIFEST" src/main/assets "$T"/aar/*.stamp -newer "$T/aapt.sig" -print -quit 2>/dev/null)" ]; then
  rm -rf "$GEN"; mkdir -p "$GEN"
  aapt package -f -m --auto-add-overlay -M "$MANIFEST" -I "$FRAMEWORK" -S "$RES" "${res[@]}" "${assets[@]}" \
    ${extra_pkgs:+--extra-packages "$extra_pkgs"} -J "$GEN" -F "$T/resources.ap_"
  # an R class already present as source (e.g. with fixed ids) must not be generated twice
  (cd "$GEN" && find . -name R.java) | while read -r r; do
    if [ -f "src/main/java/$r" ]; then rm "$GEN/$r"; fi; done
  find "$GEN" -type d -empty -delete
  # drop aapt's javadoc: 1.4 MB -> 0.25 MB per R.java
  find "$GEN" -name R.java -exec perl -0pi -e 's#/\*.*?\*/##gs' {} +
  echo "$sig" > "$T/aapt.sig"
fi

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/$MANIFEST
android_resource_apk=$(realpath "$T/resources.ap_")
android_custom_package=$app_pkg
PROPS
