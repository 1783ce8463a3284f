SET NAMES utf8mb4;

-- habbod schema (MariaDB) and the reference data the server needs.

-- ---------------------------------------------------------------- access

DROP TABLE IF EXISTS roles;
CREATE TABLE roles (
  id INT NOT NULL AUTO_INCREMENT,
  name VARCHAR(50) NOT NULL DEFAULT '',
  level INT NOT NULL DEFAULT 1,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

DROP TABLE IF EXISTS role_rights;
CREATE TABLE role_rights (
  role_id INT NOT NULL DEFAULT 0,
  `right` VARCHAR(50) NOT NULL DEFAULT '',
  PRIMARY KEY (role_id, `right`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- ---------------------------------------------------------------- users

DROP TABLE IF EXISTS users;
CREATE TABLE users (
  id INT NOT NULL AUTO_INCREMENT,
  username VARCHAR(50) NOT NULL,
  realname VARCHAR(100) NOT NULL DEFAULT '',
  role_id INT NOT NULL DEFAULT 1,
  registered DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
  lastonline DATETIME NULL DEFAULT NULL,
  online TINYINT(1) NOT NULL DEFAULT 0,
  figure VARCHAR(255) NOT NULL DEFAULT '',
  gender CHAR(1) NOT NULL DEFAULT 'M',
  motto VARCHAR(100) NOT NULL DEFAULT '',
  credits INT NOT NULL DEFAULT 0,
  pixels INT NOT NULL DEFAULT 0,
  homeroom_id INT NOT NULL DEFAULT 0,
  respect INT NOT NULL DEFAULT 0,
  respect_points INT NOT NULL DEFAULT 3,
  petrespect_points INT NOT NULL DEFAULT 3,
  auth_ticket VARCHAR(128) NULL DEFAULT NULL,
  block_friendrequests TINYINT(1) NOT NULL DEFAULT 0,
  PRIMARY KEY (id),
  UNIQUE KEY username (username),
  KEY auth_ticket (auth_ticket)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

DROP TABLE IF EXISTS user_accesslog;
CREATE TABLE user_accesslog (
  id INT NOT NULL AUTO_INCREMENT,
  user_id INT NOT NULL DEFAULT 0,
  ip VARCHAR(64) NOT NULL DEFAULT '',
  login DATETIME NULL DEFAULT NULL,
  logout DATETIME NULL DEFAULT NULL,
  PRIMARY KEY (id),
  KEY user_id (user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

DROP TABLE IF EXISTS user_transactions;
CREATE TABLE user_transactions (
  id INT NOT NULL AUTO_INCREMENT,
  user_id INT NOT NULL DEFAULT 0,
  `timestamp` DATETIME NULL DEFAULT NULL,
  description VARCHAR(255) NOT NULL DEFAULT '',
  amount INT NOT NULL DEFAULT 0,
  PRIMARY KEY (id),
  KEY user_id (user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

DROP TABLE IF EXISTS user_wardrobe;
CREATE TABLE user_wardrobe (
  user_id INT NOT NULL DEFAULT 0,
  slot INT NOT NULL DEFAULT 0,
  figure VARCHAR(255) NOT NULL DEFAULT '',
  gender CHAR(1) NOT NULL DEFAULT 'M',
  PRIMARY KEY (user_id, slot)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

DROP TABLE IF EXISTS user_badges;
CREATE TABLE user_badges (
  user_id INT NOT NULL DEFAULT 0,
  badge VARCHAR(50) NOT NULL DEFAULT '',
  slot TINYINT NOT NULL DEFAULT 0,
  PRIMARY KEY (user_id, badge)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

DROP TABLE IF EXISTS user_tags;
CREATE TABLE user_tags (
  user_id INT NOT NULL DEFAULT 0,
  tag VARCHAR(30) NOT NULL DEFAULT '',
  PRIMARY KEY (user_id, tag)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

DROP TABLE IF EXISTS user_effects;
CREATE TABLE user_effects (
  id INT NOT NULL AUTO_INCREMENT,
  user_id INT NOT NULL DEFAULT 0,
  effect_id INT NOT NULL DEFAULT 0,
  total_duration INT NOT NULL DEFAULT 0,
  enabled TINYINT(1) NOT NULL DEFAULT 0,
  enabled_at DATETIME NULL DEFAULT NULL,
  PRIMARY KEY (id),
  KEY user_effect (user_id, effect_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

DROP TABLE IF EXISTS user_favoriterooms;
CREATE TABLE user_favoriterooms (
  id INT NOT NULL AUTO_INCREMENT,
  user_id INT NOT NULL DEFAULT 0,
  room_id INT NOT NULL DEFAULT 0,
  PRIMARY KEY (id),
  KEY user_room (user_id, room_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

DROP TABLE IF EXISTS user_roomvisits;
CREATE TABLE user_roomvisits (
  id INT NOT NULL AUTO_INCREMENT,
  user_id INT NOT NULL DEFAULT 0,
  room_id INT NOT NULL DEFAULT 0,
  entry DATETIME NULL DEFAULT NULL,
  `exit` DATETIME NULL DEFAULT NULL,
  PRIMARY KEY (id),
  KEY user_entry (user_id, entry),
  KEY room_id (room_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

DROP TABLE IF EXISTS achievements;
CREATE TABLE achievements (
  id INT NOT NULL AUTO_INCREMENT,
  max_level INT NOT NULL DEFAULT 1,
  badge VARCHAR(50) NOT NULL DEFAULT '',
  badge_dynamiclevel TINYINT(1) NOT NULL DEFAULT 1,
  pixels_base INT NOT NULL DEFAULT 0,
  pixels_multiplier FLOAT NOT NULL DEFAULT 1,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

DROP TABLE IF EXISTS user_achievements;
CREATE TABLE user_achievements (
  user_id INT NOT NULL DEFAULT 0,
  achievement_id INT NOT NULL DEFAULT 0,
  level INT NOT NULL DEFAULT 1,
  PRIMARY KEY (user_id, achievement_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- ---------------------------------------------------------------- subscriptions

DROP TABLE IF EXISTS subscriptions;
CREATE TABLE subscriptions (
  id VARCHAR(30) NOT NULL,
  name VARCHAR(50) NOT NULL DEFAULT '',
  price INT NOT NULL DEFAULT 0,
  specialrightslevel TINYINT NOT NULL DEFAULT 2,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

DROP TABLE IF EXISTS subscription_rights;
CREATE TABLE subscription_rights (
  subscription_id VARCHAR(30) NOT NULL DEFAULT '',
  `right` VARCHAR(50) NOT NULL DEFAULT '',
  PRIMARY KEY (subscription_id, `right`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

DROP TABLE IF EXISTS subscription_badges;
CREATE TABLE subscription_badges (
  subscription_id VARCHAR(30) NOT NULL DEFAULT '',
  badge VARCHAR(50) NOT NULL DEFAULT '',
  PRIMARY KEY (subscription_id, badge)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

DROP TABLE IF EXISTS user_subscriptions;
CREATE TABLE user_subscriptions (
  id INT NOT NULL AUTO_INCREMENT,
  user_id INT NOT NULL DEFAULT 0,
  subscription_id VARCHAR(30) NOT NULL DEFAULT '',
  activated_at DATETIME NULL DEFAULT NULL,
  expires_at DATETIME NULL DEFAULT NULL,
  PRIMARY KEY (id),
  KEY user_id (user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- ---------------------------------------------------------------- rooms

DROP TABLE IF EXISTS rooms;
CREATE TABLE rooms (
  id INT NOT NULL AUTO_INCREMENT,
  owner_id INT NOT NULL DEFAULT 0,
  name VARCHAR(50) NOT NULL DEFAULT '',
  description VARCHAR(128) NOT NULL DEFAULT '',
  state TINYINT NOT NULL DEFAULT 0,
  password VARCHAR(30) NOT NULL DEFAULT '',
  users_now INT NOT NULL DEFAULT 0,
  users_max INT NOT NULL DEFAULT 25,
  model VARCHAR(30) NOT NULL DEFAULT '',
  category_id INT NOT NULL DEFAULT 0,
  rating INT NOT NULL DEFAULT 0,
  tag1 VARCHAR(30) NOT NULL DEFAULT '',
  tag2 VARCHAR(30) NOT NULL DEFAULT '',
  icon VARCHAR(255) NOT NULL DEFAULT 'HHH',
  files VARCHAR(255) NOT NULL DEFAULT '',
  wallpaper VARCHAR(10) NOT NULL DEFAULT '',
  floor VARCHAR(10) NOT NULL DEFAULT '',
  landscape VARCHAR(10) NOT NULL DEFAULT '',
  allow_pets TINYINT(1) NOT NULL DEFAULT 1,
  allow_pets_eat TINYINT(1) NOT NULL DEFAULT 0,
  allow_walkthrough TINYINT(1) NOT NULL DEFAULT 0,
  hide_walls TINYINT(1) NOT NULL DEFAULT 0,
  PRIMARY KEY (id),
  KEY owner_id (owner_id),
  KEY category_id (category_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

DROP TABLE IF EXISTS room_models;
CREATE TABLE room_models (
  name VARCHAR(30) NOT NULL,
  heightmap TEXT NOT NULL,
  door_x INT NOT NULL DEFAULT 0,
  door_y INT NOT NULL DEFAULT 0,
  door_z FLOAT NOT NULL DEFAULT 0,
  door_rotation TINYINT NOT NULL DEFAULT 2,
  club_only TINYINT(1) NOT NULL DEFAULT 0,
  PRIMARY KEY (name)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

DROP TABLE IF EXISTS room_rights;
CREATE TABLE room_rights (
  room_id INT NOT NULL,
  user_id INT NOT NULL,
  PRIMARY KEY (room_id, user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

DROP TABLE IF EXISTS navigator_categories;
CREATE TABLE navigator_categories (
  id INT NOT NULL AUTO_INCREMENT,
  name VARCHAR(50) NOT NULL DEFAULT '',
  required_right VARCHAR(50) NULL DEFAULT '',
  enabled TINYINT(1) NOT NULL DEFAULT 1,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

DROP TABLE IF EXISTS navigator_frontpage;
CREATE TABLE navigator_frontpage (
  id INT NOT NULL AUTO_INCREMENT,
  parent_id INT NOT NULL DEFAULT 0,
  ordernum INT NOT NULL DEFAULT 0,
  enabled TINYINT(1) NOT NULL DEFAULT 1,
  name VARCHAR(50) NOT NULL DEFAULT '',
  description VARCHAR(255) NOT NULL DEFAULT '',
  image_type VARCHAR(10) NOT NULL DEFAULT 'internal',
  image_label VARCHAR(100) NOT NULL DEFAULT '',
  image_external VARCHAR(255) NOT NULL DEFAULT '',
  type VARCHAR(10) NOT NULL DEFAULT 'room',
  inner_id INT NOT NULL DEFAULT 0,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

DROP TABLE IF EXISTS chatlog;
CREATE TABLE chatlog (
  id INT NOT NULL AUTO_INCREMENT,
  user_id INT NOT NULL DEFAULT 0,
  room_id INT NOT NULL DEFAULT 0,
  `timestamp` DATETIME NULL DEFAULT NULL,
  text VARCHAR(255) NOT NULL DEFAULT '',
  PRIMARY KEY (id),
  KEY room_time (room_id, `timestamp`),
  KEY user_id (user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- ---------------------------------------------------------------- items and pets

DROP TABLE IF EXISTS itemdefinitions;
CREATE TABLE itemdefinitions (
  id INT NOT NULL AUTO_INCREMENT,
  sprite VARCHAR(100) NOT NULL DEFAULT '',
  sprite_id INT NOT NULL DEFAULT 0,
  inventorytype INT NOT NULL DEFAULT 0,
  color VARCHAR(100) NOT NULL DEFAULT '',
  length TINYINT NOT NULL DEFAULT 1,
  width TINYINT NOT NULL DEFAULT 1,
  height FLOAT NOT NULL DEFAULT 0,
  flags VARCHAR(20) NOT NULL DEFAULT '',
  name VARCHAR(100) NOT NULL DEFAULT '',
  description VARCHAR(255) NOT NULL DEFAULT '',
  `class` VARCHAR(100) NOT NULL DEFAULT '',
  data TEXT NOT NULL DEFAULT '',
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

DROP TABLE IF EXISTS items;
CREATE TABLE items (
  id INT NOT NULL AUTO_INCREMENT,
  definition_id INT NOT NULL DEFAULT 0,
  owner_id INT NOT NULL DEFAULT 0,
  room_id INT NOT NULL DEFAULT 0,
  x INT NOT NULL DEFAULT 0,
  y INT NOT NULL DEFAULT 0,
  z FLOAT NOT NULL DEFAULT 0,
  rotation TINYINT NOT NULL DEFAULT 0,
  wallposition VARCHAR(100) NOT NULL DEFAULT '',
  state VARCHAR(255) NOT NULL DEFAULT '',
  data TEXT NOT NULL DEFAULT '',
  PRIMARY KEY (id),
  KEY owner_room (owner_id, room_id),
  KEY room_id (room_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

DROP TABLE IF EXISTS pets;
CREATE TABLE pets (
  id INT NOT NULL AUTO_INCREMENT,
  name VARCHAR(30) NOT NULL DEFAULT '',
  type TINYINT NOT NULL DEFAULT 0,
  breed TINYINT NOT NULL DEFAULT 0,
  color VARCHAR(10) NOT NULL DEFAULT '',
  experience INT NOT NULL DEFAULT 0,
  energy INT NOT NULL DEFAULT 100,
  nutrition INT NOT NULL DEFAULT 0,
  respect INT NOT NULL DEFAULT 0,
  owner_id INT NOT NULL DEFAULT 0,
  created_at DATETIME NOT NULL DEFAULT CURRENT_TIMESTAMP,
  room_id INT NOT NULL DEFAULT 0,
  x INT NOT NULL DEFAULT 0,
  y INT NOT NULL DEFAULT 0,
  z FLOAT NOT NULL DEFAULT 0,
  PRIMARY KEY (id),
  KEY owner_room (owner_id, room_id),
  KEY room_id (room_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- ---------------------------------------------------------------- catalog

DROP TABLE IF EXISTS catalog_pages;
CREATE TABLE catalog_pages (
  id INT NOT NULL AUTO_INCREMENT,
  parent_id INT NOT NULL DEFAULT 0,
  ordernum INT NOT NULL DEFAULT 0,
  name VARCHAR(100) NOT NULL DEFAULT '',
  required_right VARCHAR(50) NULL DEFAULT '',
  enabled TINYINT(1) NOT NULL DEFAULT 1,
  is_category TINYINT(1) NOT NULL DEFAULT 0,
  icon_color INT NOT NULL DEFAULT 1,
  icon_image INT NOT NULL DEFAULT 1,
  layout VARCHAR(50) NOT NULL DEFAULT 'default_3x3',
  headline_image VARCHAR(100) NOT NULL DEFAULT '',
  teaser_image VARCHAR(100) NOT NULL DEFAULT '',
  special_image VARCHAR(100) NOT NULL DEFAULT '',
  text1 TEXT NOT NULL DEFAULT '',
  text2 TEXT NOT NULL DEFAULT '',
  details TEXT NOT NULL DEFAULT '',
  teaser_text TEXT NOT NULL DEFAULT '',
  PRIMARY KEY (id),
  KEY parent_id (parent_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

DROP TABLE IF EXISTS catalog_products;
CREATE TABLE catalog_products (
  id INT NOT NULL AUTO_INCREMENT,
  page_id INT NOT NULL DEFAULT 0,
  ordernum INT NOT NULL DEFAULT 0,
  code VARCHAR(100) NOT NULL DEFAULT '',
  definition_id INT NOT NULL DEFAULT 0,
  amount INT NOT NULL DEFAULT 1,
  cost_credits INT NOT NULL DEFAULT 0,
  cost_pixels INT NOT NULL DEFAULT 0,
  cost_questpoints INT NOT NULL DEFAULT 0,
  PRIMARY KEY (id),
  KEY page_id (page_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

DROP TABLE IF EXISTS vouchers;
CREATE TABLE vouchers (
  code VARCHAR(50) NOT NULL,
  type VARCHAR(30) NOT NULL DEFAULT '',
  data VARCHAR(255) NOT NULL DEFAULT '',
  PRIMARY KEY (code)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- ---------------------------------------------------------------- help and moderation

DROP TABLE IF EXISTS help_categories;
CREATE TABLE help_categories (
  id INT NOT NULL AUTO_INCREMENT,
  name VARCHAR(100) NOT NULL DEFAULT '',
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

DROP TABLE IF EXISTS help_topics;
CREATE TABLE help_topics (
  id INT NOT NULL AUTO_INCREMENT,
  category_id INT NOT NULL DEFAULT 0,
  title VARCHAR(255) NOT NULL DEFAULT '',
  text TEXT NOT NULL DEFAULT '',
  type VARCHAR(20) NOT NULL DEFAULT '',
  PRIMARY KEY (id),
  KEY category_id (category_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

DROP TABLE IF EXISTS moderation_presets;
CREATE TABLE moderation_presets (
  id INT NOT NULL AUTO_INCREMENT,
  type VARCHAR(10) NOT NULL DEFAULT 'user',
  text VARCHAR(255) NOT NULL DEFAULT '',
  enabled TINYINT(1) NOT NULL DEFAULT 1,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

DROP TABLE IF EXISTS moderation_tickets;
CREATE TABLE moderation_tickets (
  id INT NOT NULL AUTO_INCREMENT,
  priority INT NOT NULL DEFAULT 0,
  type INT NOT NULL DEFAULT 0,
  status TINYINT NOT NULL DEFAULT 0,
  user_id INT NOT NULL DEFAULT 0,
  reported_id INT NOT NULL DEFAULT 0,
  picker_id INT NOT NULL DEFAULT 0,
  room_id INT NOT NULL DEFAULT 0,
  room_name VARCHAR(50) NOT NULL DEFAULT '',
  message TEXT NOT NULL DEFAULT '',
  `timestamp` DATETIME NULL DEFAULT NULL,
  lastupdate DATETIME NULL DEFAULT NULL,
  PRIMARY KEY (id),
  KEY status (status),
  KEY user_id (user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

DROP TABLE IF EXISTS moderation_bans;
CREATE TABLE moderation_bans (
  id INT NOT NULL AUTO_INCREMENT,
  user_id INT NOT NULL DEFAULT 0,
  ip VARCHAR(64) NULL DEFAULT NULL,
  message VARCHAR(255) NOT NULL DEFAULT '',
  expires_at DATETIME NULL DEFAULT NULL,
  issued_at DATETIME NULL DEFAULT NULL,
  issued_by INT NOT NULL DEFAULT 0,
  extra_info VARCHAR(255) NULL DEFAULT NULL,
  PRIMARY KEY (id),
  KEY user_id (user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- ---------------------------------------------------------------- system

DROP TABLE IF EXISTS system_actionlog;
CREATE TABLE system_actionlog (
  id INT NOT NULL AUTO_INCREMENT,
  `timestamp` DATETIME NULL DEFAULT NULL,
  issuer_id INT NOT NULL DEFAULT 0,
  action VARCHAR(50) NOT NULL DEFAULT '',
  target_id INT NOT NULL DEFAULT 0,
  message TEXT NOT NULL DEFAULT '',
  PRIMARY KEY (id),
  KEY target_action (target_id, action)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

DROP TABLE IF EXISTS system_moduleconfig;
CREATE TABLE system_moduleconfig (
  module VARCHAR(50) NOT NULL DEFAULT '',
  `key` VARCHAR(50) NOT NULL DEFAULT '',
  `value` TEXT NOT NULL DEFAULT '',
  PRIMARY KEY (module, `key`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

DROP TABLE IF EXISTS system_monitor;
CREATE TABLE system_monitor (
  id INT NOT NULL DEFAULT 1,
  onlineusers INT NOT NULL DEFAULT 0,
  onlineusers_peak INT NOT NULL DEFAULT 0,
  roominstances INT NOT NULL DEFAULT 0,
  memusage BIGINT NOT NULL DEFAULT 0,
  dbconnections INT NOT NULL DEFAULT 0,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- ---------------------------------------------------------------- reference data

INSERT INTO roles (id, name, level) VALUES
  (1, 'user', 1),
  (2, 'moderator', 5),
  (3, 'administrator', 10);

INSERT INTO role_rights (role_id, `right`) VALUES
  (1, 'fuse_login'),
  (2, 'fuse_login'),
  (2, 'fuse_mod'),
  (2, 'fuse_alert'),
  (2, 'fuse_kick'),
  (2, 'fuse_ban'),
  (2, 'fuse_roomalert'),
  (2, 'fuse_roomkick'),
  (2, 'fuse_can_enter_any_room'),
  (2, 'fuse_enter_full_rooms'),
  (3, 'fuse_login'),
  (3, 'fuse_mod'),
  (3, 'fuse_alert'),
  (3, 'fuse_kick'),
  (3, 'fuse_ban'),
  (3, 'fuse_roomalert'),
  (3, 'fuse_roomkick'),
  (3, 'fuse_can_enter_any_room'),
  (3, 'fuse_enter_full_rooms'),
  (3, 'reload_server'),
  (3, 'servcast'),
  (3, 'create_voucher'),
  (3, 'set_motd'),
  (3, 'staff_catalog');

INSERT INTO room_models (name, heightmap, door_x, door_y, door_z, door_rotation, club_only) VALUES
  ('model_a',
   'xxx0xxxx|x0000000|x0000000|x0000000|x0000000|x0000000|x0000000|x0000000|x0000000|x0000000',
   3, 0, 0, 4, 0),
  ('model_b',
   'xxxxxxxxxxxx|xxxxxxx00000|xxxxxxx00000|xxxxxxx00000|000000000000|x00000000000|x00000000000|x00000000000|x00000000000|x00000000000|x00000000000|x00000000000',
   0, 4, 0, 2, 0),
  ('pub_lobby',
   'xxxxxxxxxxxxxx|x111111111111x|x111111111111x|x111111111111x|x000000000000x|x000000000000x|x000000000000x|x000000000000x|x000000000000x|x000000000000x|x000000000000x|x000000000000x|x000000000000x|xxxxxxx0xxxxxx',
   7, 13, 0, 0, 0);

INSERT INTO navigator_categories (id, name, required_right, enabled) VALUES
  (1, 'No category', '', 1),
  (2, 'Chat and discussion', '', 1),
  (3, 'Games', '', 1),
  (4, 'Staff', 'fuse_mod', 1);

INSERT INTO rooms (id, owner_id, name, description, model, users_max, files) VALUES
  (1, 0, 'Lobby', 'The hotel lobby', 'pub_lobby', 50, 'hh_room_lobby');

INSERT INTO navigator_frontpage (id, ordernum, name, description, type, inner_id) VALUES
  (1, 1, 'Lobby', 'Meet everyone here', 'room', 1);

INSERT INTO itemdefinitions (id, sprite, sprite_id, length, width, height, flags, name, description) VALUES
  (1, 'chair_plasto', 1, 1, 1, 1.0, 'SC', 'Chair', 'A plastic chair'),
  (2, 'table_plasto', 2, 2, 2, 1.0, 'S^', 'Table', 'Things stand on it'),
  (3, 'poster', 3, 1, 1, 0, 'I', 'Poster', 'For the wall');

INSERT INTO itemdefinitions (id, sprite, sprite_id, height, flags, name, description, `class`) VALUES
  (4, 'present_gen', 4, 1.0, 'S', 'Present', 'A gift', 'PresentBox');

INSERT INTO catalog_pages (id, parent_id, ordernum, name, required_right) VALUES
  (1, -1, 1, 'Shop', ''),
  (2, -1, 2, 'Staff shop', 'fuse_mod');

INSERT INTO catalog_products (id, page_id, ordernum, code, definition_id, amount, cost_credits) VALUES
  (1, 1, 1, 'chair_plasto', 1, 1, 10),
  (2, 1, 2, 'table_plasto', 2, 1, 20),
  (3, 1, 3, 'poster', 3, 2, 5),
  (4, 1, 4, 'gold_table', 2, 1, 1000),
  (5, 2, 1, 'staff_chair', 1, 1, 0);

INSERT INTO system_monitor (id, onlineusers, onlineusers_peak, roominstances, memusage, dbconnections) VALUES
  (1, 0, 0, 0, 0, 0);

-- ---------------------------------------------------------------- messenger

DROP TABLE IF EXISTS messenger_friendships;
CREATE TABLE messenger_friendships (
  user_one_id INT NOT NULL DEFAULT 0,
  user_two_id INT NOT NULL DEFAULT 0,
  PRIMARY KEY (user_one_id, user_two_id),
  KEY user_two_id (user_two_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

DROP TABLE IF EXISTS messenger_requests;
CREATE TABLE messenger_requests (
  from_id INT NOT NULL DEFAULT 0,
  to_id INT NOT NULL DEFAULT 0,
  PRIMARY KEY (from_id, to_id),
  KEY to_id (to_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- ---------------------------------------------------------------- furniture of the item modules

INSERT INTO itemdefinitions (id, sprite, sprite_id, length, width, height, flags, name, description, `class`, data) VALUES
  (100, 'lamp_switch', 100, 1, 1, 1.0, 'S', 'Lamp', 'Three light settings', 'SwitchState', '3'),
  (101, 'gate_wood', 101, 1, 1, 1.0, 'S', 'Gate', 'Closed or open', 'Gate', '2'),
  (102, 'one_way_door', 102, 1, 1, 1.0, 'S', 'One way door', 'Only from the front', 'OneWayDoor', ''),
  (103, 'teleport_door', 103, 1, 1, 1.0, 'S', 'Teleporter', 'Sold in pairs', 'Teleporter', ''),
  (104, 'fridge', 104, 1, 1, 1.0, 'S', 'Fridge', 'Hands out a drink', 'VendingMachine', '5'),
  (105, 'dice_master', 105, 1, 1, 0.5, 'S', 'Dice', 'Throw it', 'Dice', ''),
  (106, 'bottle', 106, 1, 1, 0.5, 'S', 'Bottle', 'Spin it', 'SpinningBottle', ''),
  (107, 'wheel_of_fortune', 107, 1, 1, 0, 'I', 'Wheel of fortune', 'Spin it', 'WheelOfFortune', ''),
  (108, 'trophy_gold', 108, 1, 1, 1.0, 'S', 'Trophy', 'Engraved on purchase', 'Trophy', ''),
  (109, 'effect_tile', 109, 1, 1, 0, 'SO', 'Effect tile', 'Stand on it', 'TriggerEffect', '5'),
  (110, 'credit_bar', 110, 1, 1, 0.5, 'S', 'Credit bar', 'Worth 10 credits', 'Exchange', '10'),
  (111, 'wallpaper', 111, 1, 1, 0, 'I', 'Wallpaper', 'Room wallpaper', 'Decoration', 'wallpaper'),
  (112, 'floor', 112, 1, 1, 0, 'I', 'Floor', 'Room floor', 'Decoration', 'floor'),
  (113, 'landscape', 113, 1, 1, 0, 'I', 'Landscape', 'Room landscape', 'Decoration', 'landscape'),
  (114, 'post_it', 114, 1, 1, 0, 'I', 'Post-it', 'A sticky note', 'PostIt', ''),
  (115, 'roomdimmer', 115, 1, 1, 0, 'I', 'Room dimmer', 'Mood light', 'RoomDimmer', ''),
  (116, 'roller', 116, 1, 1, 0.5, 'SO^', 'Roller', 'Moves what stands on it', 'Roller', ''),
  (117, 'avatar_effect4', 4, 1, 1, 0, 'P', 'Effect', 'Avatar effect 4 for an hour', 'Effect', '');

INSERT INTO catalog_pages (id, parent_id, ordernum, name, required_right) VALUES
  (10, -1, 10, 'Furni', '');

INSERT INTO catalog_products (id, page_id, ordernum, code, definition_id, amount, cost_credits) VALUES
  (100, 10, 1, 'lamp_switch', 100, 1, 1),
  (101, 10, 2, 'gate_wood', 101, 1, 1),
  (102, 10, 3, 'one_way_door', 102, 1, 1),
  (103, 10, 4, 'teleport_door', 103, 1, 1),
  (104, 10, 5, 'fridge', 104, 1, 1),
  (105, 10, 6, 'dice_master', 105, 1, 1),
  (106, 10, 7, 'bottle', 106, 1, 1),
  (107, 10, 8, 'wheel_of_fortune', 107, 1, 1),
  (108, 10, 9, 'trophy_gold', 108, 1, 1),
  (109, 10, 10, 'effect_tile', 109, 1, 1),
  (110, 10, 11, 'credit_bar', 110, 1, 1),
  (111, 10, 12, 'wallpaper', 111, 1, 1),
  (112, 10, 13, 'floor', 112, 1, 1),
  (113, 10, 14, 'landscape', 113, 1, 1),
  (114, 10, 15, 'post_it', 114, 1, 1),
  (115, 10, 16, 'roomdimmer', 115, 1, 1),
  (116, 10, 17, 'roller', 116, 1, 1),
  (117, 10, 18, 'avatar_effect4', 117, 1, 1);
-- ---------------------------------------------------------------- subscriptions, help tool, timed modules

INSERT INTO subscriptions (id, name, price, specialrightslevel) VALUES
  ('club', 'Club', 25, 3);

INSERT INTO subscription_rights (subscription_id, `right`) VALUES
  ('club', 'fuse_enter_full_rooms');

INSERT INTO subscription_badges (subscription_id, badge) VALUES
  ('club', 'HC1');

INSERT INTO help_categories (id, name) VALUES
  (1, 'Getting started'),
  (2, 'Rooms');

INSERT INTO help_topics (id, category_id, title, text, type) VALUES
  (1, 1, 'How do I log in?', 'Use the ticket the website gives you.', 'important'),
  (2, 2, 'How do I make a room?', 'Open the navigator and create one.', ''),
  (3, 2, 'Rooms lag', 'We know and are working on it.', 'knownissue');

INSERT INTO system_moduleconfig (module, `key`, `value`) VALUES
  ('evlavel', 'minutes', '15'),
  ('evlavel', 'add', '50'),
  ('evlavel', 'max', '1000'),
  ('evlavel', 'show_msg', '1'),
  ('evlavel', 'add_msg', 'You received %d credits, more in %d minutes (up to %d).'),
  ('evlavel', 'add_msg_nomax', 'You received %d credits, more in %d minutes.'),
  ('evlavel', 'max_reached_msg', 'You have the most credits you can get this way (%d), try again in %d minutes.'),
  ('renvorio', 'minutes', '15'),
  ('renvorio', 'add', '25'),
  ('renvorio', 'max', '500'),
  ('renvorio', 'show_msg', '1'),
  ('renvorio', 'add_msg', 'You received %d pixels, more in %d minutes (up to %d).'),
  ('renvorio', 'add_msg_nomax', 'You received %d pixels, more in %d minutes.'),
  ('renvorio', 'max_reached_msg', 'You have the most pixels you can get this way (%d), try again in %d minutes.');


-- ---------------------------------------------------------------- moderation (calrizo)

INSERT INTO moderation_presets (type, text, enabled) VALUES
  ('user', 'Please keep the chat friendly.', 1),
  ('user', 'Do not share personal details.', 1),
  ('room', 'This room breaks the hotel rules.', 1);

INSERT INTO system_moduleconfig (module, `key`, `value`) VALUES
  ('calrizo', 'room_inappropriate_name', 'Inappropriate to hotel management'),
  ('calrizo', 'room_inappropriate_description', 'This room was closed by a moderator.');

-- ---------------------------------------------------------------- pets (jalnevia)

INSERT INTO itemdefinitions (id, sprite, sprite_id, length, width, height, flags, name, description, `class`) VALUES
  (200, 'pet0', 200, 1, 1, 0, 'S', 'Dog', 'A puppy with a name', 'Pet'),
  (201, 'pet1', 201, 1, 1, 0, 'S', 'Cat', 'A kitten with a name', 'Pet');

INSERT INTO catalog_pages (id, parent_id, ordernum, name, required_right, layout) VALUES
  (20, -1, 20, 'Pets', '', 'pets');

INSERT INTO catalog_products (id, page_id, ordernum, code, definition_id, amount, cost_credits) VALUES
  (200, 20, 1, 'a0 pet0', 200, 1, 20),
  (201, 20, 2, 'a0 pet1', 201, 1, 20);

-- ---------------------------------------------------------------- wired (vallalia) and Freeze (symelor)

INSERT INTO itemdefinitions (id, sprite, sprite_id, length, width, height, flags, name, description, `class`, data) VALUES
  (300, 'wf_act_give_score', 300, 1, 1, 0.5, 'S^', 'Give score', 'Wired effect', 'WiredGiveGameScoreAction', ''),
  (301, 'wf_act_move_rotate', 301, 1, 1, 0.5, 'S^', 'Move and rotate', 'Wired effect', 'WiredMoveRotateItemsAction', ''),
  (302, 'wf_act_reset_timers', 302, 1, 1, 0.5, 'S^', 'Reset timers', 'Wired effect', 'WiredResetTimersAction', ''),
  (303, 'wf_act_match_to_sshot', 303, 1, 1, 0.5, 'S^', 'Restore snapshot', 'Wired effect', 'WiredRestoreItemsToSnapshotsAction', ''),
  (304, 'wf_act_show_message', 304, 1, 1, 0.5, 'S^', 'Show message', 'Wired effect', 'WiredShowMsgAction', ''),
  (305, 'wf_act_teleport_to', 305, 1, 1, 0.5, 'S^', 'Teleport to', 'Wired effect', 'WiredTeleportToItemsAction', ''),
  (306, 'wf_act_toggle_state', 306, 1, 1, 0.5, 'S^', 'Toggle state', 'Wired effect', 'WiredToggleItemsAction', ''),
  (310, 'wf_cnd_has_furni_on', 310, 1, 1, 0.5, 'S^', 'Furni on top', 'Wired condition', 'WiredItemsHaveItemsOnTopCondition', ''),
  (311, 'wf_cnd_furnis_hv_avtrs', 311, 1, 1, 0.5, 'S^', 'Users on furni', 'Wired condition', 'WiredItemsHaveUserCondition', ''),
  (312, 'wf_cnd_match_snapshot', 312, 1, 1, 0.5, 'S^', 'Furni match', 'Wired condition', 'WiredItemsMatchCondition', ''),
  (313, 'wf_cnd_time_less_than', 313, 1, 1, 0.5, 'S^', 'Time less than', 'Wired condition', 'WiredTimerElapsedLessThanCondition', ''),
  (314, 'wf_cnd_time_more_than', 314, 1, 1, 0.5, 'S^', 'Time more than', 'Wired condition', 'WiredTimerElapsedMoreThanCondition', ''),
  (315, 'wf_cnd_trggrer_on_frn', 315, 1, 1, 0.5, 'S^', 'User on furni', 'Wired condition', 'WiredTriggeringUserOnItemCondition', ''),
  (320, 'wf_trg_game_ends', 320, 1, 1, 0.5, 'S^', 'Game ends', 'Wired trigger', 'WiredGameEndsTrigger', ''),
  (321, 'wf_trg_score_achieved', 321, 1, 1, 0.5, 'S^', 'Score achieved', 'Wired trigger', 'WiredGameScoreAchievedTrigger', ''),
  (322, 'wf_trg_game_starts', 322, 1, 1, 0.5, 'S^', 'Game starts', 'Wired trigger', 'WiredGameStartsTrigger', ''),
  (323, 'wf_trg_periodically', 323, 1, 1, 0.5, 'S^', 'Repeat', 'Wired trigger', 'WiredRepeatTrigger', ''),
  (324, 'wf_trg_at_given_time', 324, 1, 1, 0.5, 'S^', 'Timer', 'Wired trigger', 'WiredTimerTrigger', ''),
  (325, 'wf_trg_enter_room', 325, 1, 1, 0.5, 'S^', 'User enters room', 'Wired trigger', 'WiredUserEntersRoomTrigger', ''),
  (326, 'wf_trg_says_something', 326, 1, 1, 0.5, 'S^', 'User says phrase', 'Wired trigger', 'WiredUserSaysPhraseTrigger', ''),
  (327, 'wf_trg_walks_off_furni', 327, 1, 1, 0.5, 'S^', 'User walks off', 'Wired trigger', 'WiredUserStepsOffItemTrigger', ''),
  (328, 'wf_trg_walks_on_furni', 328, 1, 1, 0.5, 'S^', 'User walks on', 'Wired trigger', 'WiredUserStepsOnItemTrigger', ''),
  (329, 'wf_trg_state_changed', 329, 1, 1, 0.5, 'S^', 'State changed', 'Wired trigger', 'WiredUserTogglesItemTrigger', ''),
  (330, 'wf_floor_switch1', 330, 1, 1, 0, 'SO', 'Pressure pad', 'Pressed while stood on', 'WiredPressurePad', ''),
  (331, 'wf_box', 331, 1, 1, 1.0, 'S', 'Puzzle box', 'Pushed from a side', 'WiredPuzzleBox', ''),
  (332, 'wf_xtra_random', 332, 1, 1, 0.5, 'S^', 'Random effect', 'Wired add-on', 'WiredRandomActionAddon', ''),
  (333, 'wf_switch', 333, 1, 1, 1.0, 'S', 'Lever', 'Two states', 'WiredSwitch', '2'),
  (334, 'wf_xtra_unseen', 334, 1, 1, 0.5, 'S^', 'Unseen effect', 'Wired add-on', 'WiredUnusedActionAddon', ''),
  (340, 'es_timer', 340, 1, 1, 1.0, 'S', 'Freeze timer', 'Counts down', 'FreezeController', ''),
  (341, 'es_score_r', 341, 1, 1, 1.0, 'S', 'Freeze scoreboard', 'Red score', 'FreezeScoreboard', ''),
  (342, 'es_gate_r', 342, 1, 1, 0, 'S', 'Freeze gate', 'Joins the red team', 'FreezeGate', 'r'),
  (343, 'es_box', 343, 1, 1, 1.0, 'S', 'Freeze block', 'Breaks on a hit', 'FreezeBox', ''),
  (344, 'es_tile', 344, 1, 1, 0, 'SO', 'Freeze tile', 'Game floor', 'FreezeTile', '');

INSERT INTO catalog_pages (id, parent_id, ordernum, name, required_right) VALUES
  (30, -1, 30, 'Wired', '');

INSERT INTO catalog_products (id, page_id, ordernum, code, definition_id, amount, cost_credits)
  SELECT id, 30, id - 299, sprite, id, 1, 1 FROM itemdefinitions WHERE id BETWEEN 300 AND 399;
