#!/usr/bin/env bash
# Puts the AARs that Maven copied on the class path and builds the app's resources with aapt:
# R classes, resources.ap_ and Robolectric's test_config.properties.
# Arguments: project dir, dir of the copied AARs (main/ and test/), dir for generated sources.
set -euo pipefail
base=$1 aars=$2 gen=$3
target=$base/target
manifest=$base/src/main/AndroidManifest.xml
apk=$target/resources.ap_
mkdir -p "$aars/x" "$gen/r" "$target/classes" "$target/test-classes/com/android/tools"

# Unpacks each AAR once, and its jars into the given classes dir.
unpack() {
  local scope=$1 classes=$2 aar dir
  for aar in "$aars/$scope"/*.aar; do
    if [ ! -e "$aar" ]; then continue; fi
    dir=$aars/x/$(basename "$aar" .aar)
    if [ ! -e "$dir/.done" ]; then
      mkdir -p "$dir" && (cd "$dir" && jar xf "$aar")
      touch "$dir/.done"
    fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -e "$jar" ] && [ "$jar" -nt "$classes/.aar-$(basename "$dir")" ]; then
        (cd "$classes" && jar xf "$jar")
      fi
    done
    touch "$classes/.aar-$(basename "$dir")"
  done
}
unpack main "$target/classes"
unpack test "$target/test-classes"

res_args=(-S "$base/src/main/res")
packages=()
for dir in "$aars"/x/*/; do
  if [ ! -e "$aars/main/$(basename "$dir").aar" ]; then continue; fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  elif [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)

if [ ! -e "$apk" ] || [ -n "$(find "$manifest" "$base/src/main/res" -newer "$apk" | head -1)" ]; then
  aapt package -f -m --auto-add-overlay -M "$manifest" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$gen/r" -F "$apk" "${res_args[@]}" --extra-packages "$extra"
fi

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$apk
android_custom_package=com.galmevex.belmerio
PROPS
