/*
 * A Vertica user in a database. It is a grantee like a role, but it has eight extra properties:
 * seven strings (memory, runtime and temp space caps, resource pool, profile, search path and
 * default roles) and a locked flag. Each property has an id for access by id, plus a getter and
 * setter.
 */
package com.intellij.database.dialects.vertica.model;

import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.Nullable;

public interface VertUser extends VertGrantee {
  /**
   * The caps, the search path and the default roles are all typed String, so their values stay raw
   * text and are not parsed into numbers or lists.
   */
  BasicMetaPropertyId<String> TEMP_SPACE_CAP = BasicMetaPropertyId.create("TempSpaceCap");
  BasicMetaPropertyId<String> SEARCH_PATH = BasicMetaPropertyId.create("SearchPath");
  BasicMetaPropertyId<String> RUNTIME_CAP = BasicMetaPropertyId.create("RuntimeCap");
  BasicMetaPropertyId<String> RESOURCE_POOL = BasicMetaPropertyId.create("ResourcePool");
  BasicMetaPropertyId<String> PROFILE = BasicMetaPropertyId.create("Profile");
  BasicMetaPropertyId<String> MEMORY_CAP = BasicMetaPropertyId.create("MemoryCap");
  BasicMetaPropertyId<Boolean> LOCKED = BasicMetaPropertyId.create("Locked");
  BasicMetaPropertyId<String> DEFAULT_ROLES = BasicMetaPropertyId.create("DefaultRoles");
  /**
   * Default roles come as one string, not as references to VertRole elements.
   */
  @Nullable String getDefaultRoles();
  void setDefaultRoles(String defaultRoles);
  boolean isLocked();
  void setLocked(boolean locked);
  @Nullable String getMemoryCap();
  void setMemoryCap(String memoryCap);
  @Nullable VertDatabase getParent();
  @Nullable String getProfile();
  void setProfile(String profile);
  @Nullable String getResourcePool();
  void setResourcePool(String resourcePool);
  @Nullable String getRuntimeCap();
  void setRuntimeCap(String runtimeCap);
  @Nullable String getSearchPath();
  void setSearchPath(String searchPath);
  @Nullable String getTempSpaceCap();
  void setTempSpaceCap(String tempSpaceCap);
  @Override
  default @Nullable VertDatabase getDatabase() {
    return getParent();
  }
}
