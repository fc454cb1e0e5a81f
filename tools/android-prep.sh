#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources (see pom.xml). Args: <basedir> <app-package>
# Input : target/aar/main/*.aar (compile/runtime AARs), target/aar/test/*.aar (test-only AARs),
#         both copied there by maven-dependency-plugin:copy-dependencies.
# Output: library classes unpacked into target/classes (test-only ones into target/test-classes),
#         R.java for the app + every library package in target/generated-sources/r,
#         binary resource apk target/resources.ap_, and Robolectric's
#         target/test-classes/com/android/tools/test_config.properties.
set -euo pipefail
cd "$1"
APP_PKG="$2"
AAPT="${AAPT:-aapt}"
FRAMEWORK_RES="${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}"
T="$PWD/target"

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install -y android-framework-res" >&2; exit 1; }

rm -rf "$T/aar-exploded" "$T/generated-sources/r"
mkdir -p "$T/aar-exploded" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"

res_args=()
pkgs=()
explode() { # $1 = aar file, $2 = dir receiving the classes
  local aar="$1" dest="$2" name d
  name="$(basename "$aar" .aar)"
  d="$T/aar-exploded/$name"
  mkdir -p "$d"
  unzip -q -o "$aar" -d "$d"
  # classes.jar plus any libs/*.jar bundled in the AAR
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$dest"
  done
  return 0
}

shopt -s nullglob
for aar in "$T"/aar/main/*.aar; do
  explode "$aar" "$T/classes"
  d="$T/aar-exploded/$(basename "$aar" .aar)"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
done
for aar in "$T"/aar/test/*.aar; do
  explode "$aar" "$T/test-classes"
done

extra="$(printf '%s\n' "${pkgs[@]}" | grep -v -x -F "$APP_PKG" | sort -u | paste -s -d: -)"
asset_args=()
[ -d src/main/assets ] && asset_args=(-A src/main/assets)

# App res first: with aapt, earlier -S dirs win over later ones.
"$AAPT" package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" "${asset_args[@]}" \
  -I "$FRAMEWORK_RES" \
  --extra-packages "$extra" \
  -J "$T/generated-sources/r" \
  -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
PROPS
