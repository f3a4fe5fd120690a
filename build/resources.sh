#!/bin/bash
# Build step (run by Maven in generate-sources): unpacks the support library AARs, puts their
# classes on the class path, and compiles the app's resources with Debian's aapt into R.java and
# target/resources.ap_, which Robolectric reads through test_config.properties.
set -e
T="$1"; GEN="$2"
cd "$(dirname "$0")/.."
mkdir -p "$GEN" "$T/classes" "$T/test-classes/com/android/tools" "$T/aar/x"
RES=(); PKGS=()
for a in "$T"/aar/main/*.aar; do
  d="$T/aar/x/$(basename "$a" .aar)"
  rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes" -x 'META-INF/*' || true
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES+=(-S "$d/res")
    PKGS+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
for a in "$T"/aar/test/*.aar; do
  [ -f "$T/aar/main/$(basename "$a")" ] && continue
  d="$T/aar/x/$(basename "$a" .aar)"
  rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/test-classes" -x 'META-INF/*' || true
done
aapt package -f -m --auto-add-overlay -J "$GEN" -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$(realpath "$T/resources.ap_")
android_merged_manifest=$(realpath src/main/AndroidManifest.xml)
android_custom_package=com.app.bywindow
PROPS
