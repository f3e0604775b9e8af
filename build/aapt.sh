#!/usr/bin/env bash
# Build step run by the pom (generate-sources): puts every AAR's classes into target/classes and packages
# the app's resources with every AAR's resources through Debian's aapt (aapt1) into target/resources.ap_,
# writing the library R classes to target/generated-sources/r. The app's own R is src/main/.../R.java: its
# ids are pinned through a public.xml generated from it. $1: the framework-res.apk to link against.
set -euo pipefail
FW=$1
T=target; X=$T/aar-x; RES=$T/res; APP=$T/res/app; GEN=$T/generated-sources/r; RJAVA=src/main/java/com/alrorio/basecamp/R.java
rm -rf "$X" "$RES" "$GEN" "$T/r-all" "$T/assets"
mkdir -p "$X" "$RES" "$GEN" "$T/classes" "$T/assets"

libres=(); libdirs=(); pkgs=()
for aar in "$T"/aar/*.aar; do
  d=$X/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -qqo "$d/classes.jar" -d "$T/classes" -x 'META-INF/*' > /dev/null; fi
  if [ -d "$d/assets" ]; then cp -r "$d/assets/." "$T/assets/"; fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt1 rejects <id name=".."/> and a format= on an android: attribute that is declared again
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]+")[[:space:]]+format="[^"]*"#\1#g' \
      -e 's#<attr[[:space:]]+format="[^"]*"[[:space:]]+name="android:#<attr name="android:#g' {} +
    libres+=(-S "$d/res"); libdirs+=("$d/res")
    pkgs+=("$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
done

# The app's resources, with res/navigation staged as xml/nav_X plus a navigation alias (aapt1 has no such type)
cp -r src/main/res "$APP"
{
  echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  if [ -d "$APP/navigation" ]; then
    mkdir -p "$APP/xml"
    for f in "$APP"/navigation/*.xml; do
      n=$(basename "$f" .xml); mv "$f" "$APP/xml/nav_$n.xml"
      echo "  <item type=\"navigation\" name=\"$n\">@xml/nav_$n</item>"
    done
    rmdir "$APP/navigation"
  fi
  # aapt1 wants every id declared before use: each id the layouts name, and each id of R.java
  { grep -rhoE '"@\+?id/[A-Za-z0-9_]+' "$APP" "${libdirs[@]}" | sed -E 's#.*id/##'
    awk '/class id /{f=1;next} /^    }/{f=0} f && /int /{print $5}' "$RJAVA"
  } | sort -u | sed -E 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'
} > "$APP/values/gen_ids.xml"

# public.xml: every resource that R.java names and that the app ships keeps R.java's id
{
  echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  awk '/public static final class /{t=$5} /public static final int /{print t, $5, $7}' "$RJAVA" | tr -d ';' |
  while read -r type name id; do
    case $type in
      id|navigation) if grep -qF "type=\"$type\" name=\"$name\"" "$APP/values/gen_ids.xml"; then echo "  <public type=\"$type\" name=\"$name\" id=\"$id\"/>"; fi ;;
      string|array|style|color)
        real=$(grep -rhoE "<(string|string-array|integer-array|array|style|color)[[:space:]]+name=\"${name//_/[._]}\"" "$APP"/values*/ 2>/dev/null | head -n 1 | sed -E 's/.*name="([^"]+)"/\1/') || true
        if [ -z "$real" ] && [ "$type" = color ] && ls "$APP"/color*/"$name".xml >/dev/null 2>&1; then real=$name; fi
        if [ -n "$real" ]; then echo "  <public type=\"$type\" name=\"$real\" id=\"$id\"/>"; fi ;;
      *) if ls "$APP"/"$type"*/"$name".* >/dev/null 2>&1; then echo "  <public type=\"$type\" name=\"$name\" id=\"$id\"/>"; fi ;;
    esac
  done
  echo '</resources>'
} > "$APP/values/public.xml"

if [ -d src/main/assets ]; then cp -r src/main/assets/. "$T/assets/"; fi
mkdir -p "$T/r-all"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FW" -S "$APP" "${libres[@]}" \
  -A "$T/assets" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J "$T/r-all" -F "$T/resources.ap_"

# Keep only the library R classes that some library class reads; R.java stays the app's only R
refs=$(for j in "$X"/*/classes.jar; do unzip -p "$j" 2>/dev/null; done | grep -aoE '[a-z0-9_/]+/R\$' | sort -u)
for p in "${pkgs[@]}"; do
  if grep -qxF "${p//./\/}/R\$" <<< "$refs"; then
    mkdir -p "$GEN/${p//./\/}"; cp "$T/r-all/${p//./\/}/R.java" "$GEN/${p//./\/}/"
  fi
done
