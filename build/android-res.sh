#!/usr/bin/env bash
# Unpacks the AAR dependencies (classes into target/classes, res for aapt), then runs Debian's aapt
# to make R for the app and every library package and the binary resources Robolectric reads.
set -euo pipefail
framework="$1"
base="$(cd "$(dirname "$0")/.." && pwd)"
t="$base/target"
mkdir -p "$t/aar" "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
res_args=()
packages=()
for aar in "$t"/aars/*.aar; do
    name="$(basename "$aar" .aar)"
    dir="$t/aar/$name"
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
        rm -rf "$dir"; mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
    fi
    # test-only AARs (androidx.test) stay on surefire's extra classpath
    case "$name" in monitor-*) continue ;; esac
    if [ -f "$dir/classes.jar" ]; then
        unzip -qq -o "$dir/classes.jar" -x 'META-INF/*' -d "$t/classes" 2>/dev/null || true
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
extra="$(IFS=:; echo "${packages[*]}")"
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${res_args[@]}" \
    -A "$base/src/main/assets" \
    -I "$framework" \
    -J "$t/generated-sources/r" \
    --extra-packages "$extra" \
    -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=fr.fensavo.etudeseco
PROPS
