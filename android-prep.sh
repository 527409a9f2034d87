#!/usr/bin/env bash
# Android build steps Maven has no plugin for. Run by exec-maven-plugin in generate-sources:
#   bash android-prep.sh <basedir> <app-package>
# Input : target/aar-list.txt  (path-separated list of every resolved AAR, written by
#         maven-dependency-plugin:build-classpath with includeTypes=aar, includeScope=test)
# Output: target/aars/<name>/           each AAR unpacked
#         target/classes/               classes.jar + libs/*.jar of every AAR, and the compiled R classes
#         target/generated-sources/r/   R.java for the app package and every library package (kept for reading)
#         target/resources.ap_          resource APK (binary res + manifest) that Robolectric loads
#         target/generated-test-resources/com/android/tools/test_config.properties
set -euo pipefail

BASE=$(cd "${1:?basedir}" && pwd)
APP_PKG=${2:?app package}
T="$BASE/target"
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST="$BASE/src/main/AndroidManifest.xml"
APP_RES="$BASE/src/main/res"
ASSETS="$BASE/src/main/assets"
LIST="$T/aar-list.txt"

command -v aapt >/dev/null || { echo "android-prep: aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "android-prep: $FRAMEWORK not found: apt-get install android-framework-res" >&2; exit 1; }
[ -f "$LIST" ] || { echo "android-prep: $LIST missing (maven-dependency-plugin build-classpath did not run)" >&2; exit 1; }

# Skip everything when nothing that feeds it changed (second and later builds).
STAMP="$T/android-prep.stamp"
inputs=("$APP_RES"); [ -d "$ASSETS" ] && inputs+=("$ASSETS")
sum=$( { cat "$LIST"; cat "$0"; echo "$APP_PKG"; cat "$MANIFEST";
         find "${inputs[@]}" -type f | LC_ALL=C sort | xargs -r cat; } | sha256sum | cut -d' ' -f1)
if [ -f "$STAMP" ] && [ "$(cat "$STAMP")" = "$sum" ] && [ -f "$T/resources.ap_" ] \
   && [ -f "$T/classes/${APP_PKG//.//}/R.class" ]; then
  echo "android-prep: up to date"
  exit 0
fi
rm -f "$STAMP"

# Start from an empty class folder: R constants are inlined into the app's classes, so after a resource
# change every app class must be recompiled (maven-compiler-plugin then sees no class files and rebuilds all).
rm -rf "$T/classes" "$T/maven-status" "$T/aars" "$T/generated-sources/r" "$T/r-classes"
mkdir -p "$T/aars" "$T/classes" "$T/generated-sources/r" "$T/r-classes" "$T/merged-assets" \
         "$T/generated-test-resources/com/android/tools"

RES_ARGS=()
PKGS=()
mapfile -t AARS < <(tr ':' '\n' < "$LIST" | sed '/^$/d')
for aar in "${AARS[@]}"; do
  [ -n "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir="$T/aars/$name"
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  # classes: straight into the main output folder, which javac, kotlinc and surefire all have on their class path
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -q -o "$jar" -d "$T/classes"
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt v1 does not know what aapt2 accepts in library values: <id name=x/> -> <item type="id" name=x/>;
    # format="..." on a reference to an android: attribute inside <declare-styleable> -> dropped
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i \
      -e 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' \
      -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' \
      -e 's|<attr name="\(android:[^"]*\)" format="[^"]*"|<attr name="\1"|g' {} +
    # aapt v1 rejects a reference to an id that is declared (@+id) further down the same file: declare it on use
    find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's|="@id/|="@+id/|g' {} +
    RES_ARGS+=(-S "$dir/res")
  fi
  # every library package with resources (R.txt not empty) gets its own R class
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)
    [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] && PKGS+=("$pkg")
  fi
  if [ -d "$dir/assets" ]; then cp -r "$dir/assets/." "$T/merged-assets/"; fi
done
if [ -d "$ASSETS" ]; then cp -r "$ASSETS/." "$T/merged-assets/"; fi

rm -rf "$T/classes/META-INF/MANIFEST.MF"
EXTRA=$(printf '%s\n' "${PKGS[@]}" | LC_ALL=C sort -u | paste -sd: -)

# App res first: with -S the leftmost folder wins; the AARs follow in Maven's resolution order
# (a library before the libraries it depends on), --auto-add-overlay lets later folders add new names.
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" \
  -S "$APP_RES" "${RES_ARGS[@]}" \
  -A "$T/merged-assets" \
  -I "$FRAMEWORK" \
  --extra-packages "$EXTRA" \
  -J "$T/generated-sources/r" \
  -F "$T/resources.ap_"

# Compile the R classes once here (tens of thousands of constants): kotlinc and javac then see them as classes.
find "$T/generated-sources/r" -name R.java > "$T/r-sources.txt"
javac -nowarn -encoding UTF-8 --release 17 -d "$T/r-classes" @"$T/r-sources.txt"
cp -r "$T/r-classes/." "$T/classes/"

cat > "$T/generated-test-resources/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_merged_assets=$T/merged-assets
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
EOF

echo "$sum" > "$STAMP"
echo "android-prep: ${#AARS[@]} AARs, $(wc -l < "$T/r-sources.txt") R classes, resources.ap_ $(stat -c %s "$T/resources.ap_") bytes"
