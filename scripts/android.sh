#!/usr/bin/env bash
# Prepares the Android parts of the Maven build (run by exec-maven-plugin in generate-sources):
#  - copies src/main/java to target/src-main without the files listed in scripts/out-of-build.txt;
#  - puts the classes of each AAR on the class path (target/classes);
#  - links src/main/res with the AARs' res through Debian's aapt: R.java for the app and for each
#    library package, and the resource apk that Robolectric reads (test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
root=$(pwd)
t=${1:-$root/target}
framework=/usr/share/android-framework-res/framework-res.apk

rm -rf "$t/src-main" && mkdir -p "$t/src-main"
tar -C src/main/java --exclude-from=scripts/out-of-build.txt -cf - . | tar -C "$t/src-main" -xf -

mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/aar"
res_dirs=() packages=()
unpack() { # aar, class output directory
  local name; name=$(basename "$1" .aar)
  local dir=$t/aar/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -q -o "$1" 'classes.jar' 'res/*' 'AndroidManifest.xml' 'libs/*.jar' -d "$dir" 2>/dev/null || true
    [ -d "$dir/res" ] && find "$dir/res" \( -path '*/values*/*.xml' -o -path '*/layout*/*.xml' \) -exec python3 scripts/fix-res.py {} +
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$2" -x 'META-INF/*' 2>/dev/null || true
      # Kotlin finds top-level functions (viewModelScope, Koin's viewModel()) through these files.
      [ -f "$jar" ] && unzip -q -o "$jar" 'META-INF/*.kotlin_module' -d "$2" 2>/dev/null || true
    done
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_dirs+=(-S "$dir/res")
  fi
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
}
for aar in "$t"/aars/*.aar; do unpack "$aar" "$t/classes"; done
for aar in "$t"/aars-test/*.aar; do
  [ -f "$t/aars/$(basename "$aar")" ] || unpack "$aar" "$t/classes"
done

rm -rf "$t/generated-sources/r" && mkdir -p "$t/generated-sources/r"
extra=$(printf '%s\n' "${packages[@]}" | grep -v '^$' | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_dirs[@]}" \
  -I "$framework" -J "$t/generated-sources/r" --extra-packages "$extra" \
  -F "$t/resources.ap_"

assets=""
[ -d src/main/assets ] && assets="android_merged_assets=$root/src/main/assets"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.solletor.khmer.keyboard
$assets
PROPS
