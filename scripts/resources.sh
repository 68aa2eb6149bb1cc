#!/usr/bin/env bash
# Build step (generate-sources): puts each AAR's classes on the class path, merges the app's and the
# AARs' resources with aapt, compiles the R classes into target/classes and writes the resource apk
# and the test_config.properties that Robolectric reads.
set -euo pipefail
framework="$1"
base="$(cd "$(dirname "$0")/.." && pwd)"
target="$base/target"
classes="$target/classes"
mkdir -p "$classes" "$target/aar-res" "$target/generated-sources/r" "$target/test-classes/com/android/tools"

res_args=()
packages=()
for file in "$target"/aars/*.aar; do
  name="$(basename "$file" .aar)"
  aar="$target/aars/$name"
  rm -rf "$aar" && mkdir -p "$aar" && (cd "$aar" && unzip -qo "$file")
  [ -f "$aar/classes.jar" ] && (cd "$classes" && unzip -qo "$aar/classes.jar")
  for jar in "$aar"/libs/*.jar; do
    [ -f "$jar" ] && (cd "$classes" && unzip -qo "$jar")
  done
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    rm -rf "$target/aar-res/$name"
    cp -r "$aar/res" "$target/aar-res/$name"
    # aapt 1 refuses a format on an android: attribute that a styleable redeclares
    find "$target/aar-res/$name" -path '*/values*/*.xml' -exec \
      sed -i -E 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
    res_args+=(-S "$target/aar-res/$name")
  fi
  pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)"
  [ -n "$pkg" ] && packages+=("$pkg")
done

# every package whose R the app's code imports or keeps a copy of
src="$base/src/main/java"
while read -r pkg; do packages+=("$pkg"); done < <(
  { grep -rhoE '^import [a-zA-Z0-9_.]+\.R([.$][a-z]+)?;?$' "$src" | sed -E 's/^import //; s/\.R([.$][a-z]+)?;?$//'
    find "$src" \( -name 'R.java' -o -name 'R$*.java' \) -printf '%h\n' | sed "s#^$src/##; s#/#.#g"
  } | sort -u)
extra="$(printf '%s\n' "${packages[@]}" | grep -vx 'com.bravatro.assemble' | sort -u | paste -sd: -)"

app_res=()
[ -d "$base/src/main/res" ] && app_res=(-S "$base/src/main/res")
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${app_res[@]}" "${res_args[@]}" "${assets[@]}" \
  -I "$framework" --extra-packages "$extra" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"

find "$target/generated-sources/r" -name R.java > "$target/r-sources.txt"
javac -nowarn -d "$classes" --release 17 @"$target/r-sources.txt"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=com.bravatro.assemble
PROPS
