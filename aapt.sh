#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (Maven puts no AAR on a class path): each classes.jar goes into
# the output folder (test AARs into the test output), and each res/ is linked with the app's resources
# through Debian's aapt, making R for the app and each library package and the resource package that
# Robolectric loads.  usage: aapt.sh TARGET_DIR FRAMEWORK_RES
set -euo pipefail
target=$1 framework=$2
root=$(cd "$(dirname "$0")" && pwd)
unpack() { # AAR_DIR CLASSES_OUT
  for f in "$1"/*.aar; do
    [ -f "$f" ] || continue
    d="${f%.aar}"
    rm -rf "$d" && mkdir -p "$d" "$2"
    (cd "$d" && jar xf "$f")
    [ -f "$d/classes.jar" ] && (cd "$2" && jar xf "$d/classes.jar" && rm -rf META-INF)
  done
}
unpack "$target/aar" "$target/classes"
unpack "$target/aar-test" "$target/test-classes"
args=(-S "$root/src/main/res")
pkgs=()
for d in "$target"/aar/*/; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && args+=(-S "$d/res")
done
mkdir -p "$target/generated-sources/r"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -J "$target/generated-sources/r" \
  -M "$root/src/main/AndroidManifest.xml" "${args[@]}" -I "$framework" --extra-packages "$extra" \
  -F "$target/resources.ap_"
