#!/usr/bin/env bash
# Unpacks the AARs that Maven resolved onto the class path, runs Debian's aapt over the app's
# and the libraries' resources (R.java + resources.ap_), and writes Robolectric's test config.
# Called by Maven (exec-maven-plugin, generate-sources); paths come from maven-dependency-plugin.
set -euo pipefail
base="$(cd "$(dirname "$0")/.." && pwd)"
target="$base/target"
aars="$target/aars"
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$aars" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

# one folder per artifact, named by its path in the repository (two artifacts may share a file name)
aar_dir() { echo "$aars/$(echo "$1" | sed 's|.*/repository/||; s|\.aar$||; s|/|_|g')"; }

split() { tr ':' '\n' < "$1" | sed '/^$/d'; }

unpack() { # aar, class folder
  local aar="$1" dest="$2" dir
  dir="$(aar_dir "$1")"
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    touch "$dir/.done"
  fi
  local stamp="$dest/.$(basename "$dir").stamp" jar
  if [ ! -f "$stamp" ] || [ "$dir/.done" -nt "$stamp" ]; then
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      # unzip exits 11 when a jar has no META-INF to leave out
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$dest" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]; fi
    done
    touch "$stamp"
  fi
}

main_list=$(split "$target/aars-main.txt")
for aar in $main_list; do unpack "$aar" "$target/classes"; done
for aar in $(split "$target/aars-all.txt"); do
  grep -qxF "$aar" <<< "$main_list" || unpack "$aar" "$target/test-classes"
done

# aapt: the app's res first, then each library's, in dependency order
res_args=(-S "$base/src/main/res")
asset_args=()
[ -d "$base/src/main/assets" ] && asset_args+=(-A "$base/src/main/assets")
# every R that the sources name, and every library package whose classes read their R
packages=($(grep -rhoE '(import +|[^.a-zA-Z0-9_])([a-z][a-z0-9_]*\.)+R[.;]' "$base/src/main/java" "$base/stubs/java" 2>/dev/null \
  | grep -oE '([a-z][a-z0-9_]*\.)+R[.;]' | sed -E 's/\.R[.;]$//' | grep -vx android | sort -u))
for aar in $main_list; do
  dir="$(aar_dir "$aar")"
  # androidx core is there for flexbox's classes; its resources repeat support-compat's under other formats, so only
  # its R is written, from the ids it reads (values/androidx_core_ids.xml)
  case "$aar" in */androidx/*) packages+=(androidx.core); continue ;; esac
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  if [ -n "$pkg" ] && [ -f "$dir/classes.jar" ] && [ "$(unzip -p "$dir/classes.jar" | grep -ac "${pkg//.//}"'/R\$' || true)" != 0 ]; then
    packages+=("$pkg")
  fi
done
extra=$(printf '%s\n' "${packages[@]}" | grep -vx com.norvetra.lanviria | sort -u | paste -sd:)
gen="$target/r-tmp"
rm -rf "$gen"; mkdir -p "$gen"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" "${asset_args[@]}" \
  -I "$framework" -J "$gen" -F "$target/resources.ap_" --extra-packages "$extra"
# copy only the R files whose text changed, so an unchanged rebuild compiles nothing again
(cd "$gen" && find . -name R.java) | while read -r f; do
  if ! cmp -s "$gen/$f" "$target/generated-sources/r/$f"; then
    mkdir -p "$(dirname "$target/generated-sources/r/$f")"; cp "$gen/$f" "$target/generated-sources/r/$f"
  fi
done

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.norvetra.lanviria
PROPS
